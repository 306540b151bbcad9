package com.hp.nis.drivers.accessmgr;

import com.hp.nis.accessmgr.common.AccessAuthInfo;
import com.hp.nis.accessmgr.common.PortAuthInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.SessionInfo;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class SecurityIncredibleCliDriver extends SecurityCommonCliDriver
{

    // every device is accepted by this driver
    @Override
    public boolean myDevice(DeviceDataIF devIf)
    {
        return true;
    }


    @Override
    public HashMap getMacAuthPortInfo(DevID devId, HashMap pList) throws Exception
    {
        HashMap macAuthPortList = pList;
        try
        {
            String res = "";
            openCLISession(devId, 0);
            res = sendCLICommand(devId, "show port-access mac-based");
            trace(8, "read done again !!!!!" + res, m_t);
            if (res.indexOf("Invalid input") != -1)
            {
                throw new Exception("Device does not support mac-based authentication");

            }
            macAuthPortList = parseAuthPortAccess(res, "mac", pList);
            if (macAuthPortList != null && macAuthPortList.size() == 0)
            {
                closeCLISession();
                return macAuthPortList;
            }
            trace(8, "before calling show port-access mac-based clientsshow port-access mac-based clients", m_t);
            res = sendCLICommand(devId, "show port-access mac-based clients");
            trace(8, "read done again %%%%%%%%%%%%" + res, m_t);
            macAuthPortList = parseAuthPortAccessClients(res, macAuthPortList, "mac");
            trace(8, "before calling show port-access mac-based configshow port-access mac-based config", m_t);
            res = sendCLICommand(devId, "show port-access mac-based config");
            trace(8, "read done again >>>>>>>>>>>>>>>>>" + res, m_t);
            macAuthPortList = parseAuthPortAccessConfig(res, macAuthPortList, "mac");
            trace(8, "returning the mac auth port details------", m_t);
            closeCLISession();
        }
        catch (Exception e)
        {
            closeCLISession();
        }
        return macAuthPortList;
    }

    @Override
    public HashMap getWebAuthPortInfo(DevID devId, HashMap pList) throws Exception
    {
        HashMap webAuthPortList = pList;
        try
        {
            String res = "";
            openCLISession(devId, 0);
            res = sendCLICommand(devId, "show port-access web-based");
            trace(8, "read done again !!!!!" + res, m_t);
            if (res.indexOf("Invalid input") != -1)
            {
                throw new Exception("Device does not support web-based authentication");

            }
            webAuthPortList = parseAuthPortAccess(res, "web", pList);
            if (webAuthPortList != null && webAuthPortList.size() == 0)
            {
                closeCLISession();
                return webAuthPortList;
            }
            trace(8, "before calling show port-access web-based clientsshow port-access web-based clients", m_t);
            res = sendCLICommand(devId, "show port-access web-based clients");
            trace(8, "read done again %%%%%%%%%%%%" + res, m_t);
            webAuthPortList = parseAuthPortAccessClients(res, webAuthPortList, "web");
            trace(8, "before calling show port-access web-based configshow port-access web-based config", m_t);
            res = sendCLICommand(devId, "show port-access web-based config");
            trace(8, "read done again >>>>>>>>>>>>>>>>>" + res, m_t);
            webAuthPortList = parseAuthPortAccessConfig(res, webAuthPortList, "web");
            closeCLISession();
        }
        catch (Exception e)
        {
            closeCLISession();
        }
        return webAuthPortList;
    }

    private HashMap parseAuthPortAccessClients(String response, HashMap pList, String type) throws Exception
    {
        HashMap webAuthPortList = pList;
        String res = "";
        if (response == null)
            return webAuthPortList;
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;
        String client = "";
        String port = "";
        String clientName = "";
        String macAddress = "";
        String sessionStatus = "";
        String time = "";
        String timeUnit = "secs";

        while (strTokenizer.hasMoreElements()) {
            trace(8, "inside while*******", m_t);
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(
                    res);
            while (strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if (strTokenizerLine.hasMoreElements()) {
                    client = strTokenizerLine.nextToken();
                }
                if (type.equals("web")) {
                    if (port.equalsIgnoreCase("port")
                            && client
                            .equalsIgnoreCase("client")) {
                        access = true;
                        break;
                    }
                } else if (type.equals("mac")) {
                    if (port.equalsIgnoreCase("port")
                            && client.equalsIgnoreCase("mac")) {
                        access = true;
                        break;
                    }
                }
            }
            if (access)
                break;
        }
        if (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            trace(8, "inside if*******" + res, m_t);
            if (res.indexOf("--") == -1) {
                trace(8, "inside if looking for ___", m_t);
                while (strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    trace(8, "inside if res is :" + res, m_t);
                    if (res.trim().startsWith("-")) {
                        res = prevToken.trim() + res.trim();
                        trace(8, "inside inner if !!!!!!" + res, m_t);
                        access = false;
                        break;
                    }
                }

            }
            int[] position = tokenDelimFind(res);
            while (strTokenizer.hasMoreElements()) {

                trace(8, "inside while again --------", m_t);

                if (!access) {
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim();
                    trace(8, "res combined together is : " + res, m_t);
                } else
                    res = strTokenizer.nextToken();

                StringTokenizer strTokenizerLine = new StringTokenizer(
                        res);
                int i = 0;
                if (!strTokenizerLine.hasMoreElements())
                    break;
                while (strTokenizerLine.hasMoreElements()
                        && (i < position.length)) {
                    trace(8, "inside inner while :" + i + ":"
                            + position.length + res, m_t);
                    port = res.substring(position[i],
                            position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "port: " + port, m_t);
                    if (type.equals("web")) {
                        clientName = res.substring(
                                position[i], position[i + 1]).trim();
                        i = i + 1;
                        trace(8, "clientName: " + clientName, m_t);
                    }
                    macAddress = res.substring(position[i],
                            position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "macAddress: " + macAddress, m_t);
                    sessionStatus = res.substring(position[i],
                            position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "sessionStatus: " + sessionStatus, m_t);

                    time = res.substring(position[i]).trim();
                    i = i + 1;
                    trace(8, "time: " + time, m_t);

                    boolean t = true;
                    try {
                        Integer timeInt = new Integer(time);
                    } catch (Exception e1) {
                        t = false;
                    }
                    // This is to convert the time format to secs (as displayed alternately in secs and hrs min secs)
                    if (type.equals("web") && !t) {
                        try {
                            time = getSessionTimeWebAuth(port,macAddress);
                            trace(8, "time after conversion: " + time, m_t);
                        } catch (Exception exp) {
                            time = "0";
                        }
                    } else {
                        time = time.trim();
                        timeUnit = "secs";
                        if (time.indexOf(" ") != -1) {
                            timeUnit = time.substring(time.indexOf(" ") + 1, time.length());
                            time = time.substring(0, time.indexOf(" "));
                        }
                        if (timeUnit.equalsIgnoreCase("mins")) {
                            try {
                                Integer value = new Integer(new Integer(time).intValue() * 60);
                                time = value.toString();
                            } catch (NumberFormatException n) {
                            }
                        } else if (timeUnit.equalsIgnoreCase("hrs") ||
                                timeUnit.equalsIgnoreCase("hours")) {
                            try {
                                Integer value = new Integer(new Integer(time).intValue() * 60 * 60);
                                time = value.toString();
                            } catch (NumberFormatException n) {
                            }
                        }
                        trace(8, "time after conversion: " + time, m_t);
                    }

                    int authType = 0;
                    if (type.equals("web")) {
                        authType = 3;
                    } else if (type.equals("mac")) {
                        authType = 2;
                        clientName = macAddress;
                    }
                    webAuthPortList = updatePortAuthInfoList(
                            webAuthPortList, authType, port, clientName, macAddress,
                            sessionStatus, time);
                    trace(8, "updated the port auth info list with clients", m_t);}
            }
        }
        trace(8, "out of the function+++++++++++++++++++", m_t);
        return webAuthPortList;
    }

    private String getSessionTimeWebAuth(String port, String  macAddress) throws Exception {
        String time = new String();
        String timeUnit = "";
        boolean alphaPresent = false;
        int index = 0;

        try {
            HashMap mp = this.getPortIndexDescrMap();

            Integer in = (Integer) mp.get(port);
            String indexStr = in.toString();
            index = Integer.parseInt(indexStr);
        } catch (Exception e) {
            // nothing to do in this case
        }
        //convert the macaddress to decimal format
        macAddress = macAddress.replaceAll("-", "");
        macAddress = macAddress.replaceAll(":", "");
        StringTokenizer st = new StringTokenizer(macAddress, ".");
        StringBuffer macBuf = new StringBuffer();
        while (st.hasMoreElements()) {
            macBuf.append(st.nextToken());
        }
        macAddress = macBuf.toString();
        String octet_str = "";
        int to = macAddress.length() / 2;
        for(int i=0; i<to; i++) {
            try {
                int octet = Integer.parseInt(macAddress.substring(0, 2).trim(), 16);

                if (i != (to - 1))
                    octet_str += new Integer(octet).toString() + ".";
                else
                    octet_str += new Integer(octet).toString();
            } catch (NumberFormatException n) {}
            macAddress = macAddress.substring(2, macAddress.length());
        }

        String oid = "hpicfUsrAuthWebAuthSessionStateTime." + index + "." + octet_str;

        time = getMib(oid, "web-auth");
        time = time.trim();

        // no session entry for this client
        if(time.indexOf("No such name") != -1)
            return "0";

        if (time.indexOf(" ") != -1) {
            timeUnit = time.substring(time.indexOf(" ") + 1, time.length());
            time = time.substring(0, time.indexOf(" "));
        }

        if (timeUnit.equalsIgnoreCase("mins")) {
            try {
                Integer value = new Integer(new Integer(time).intValue() * 60);
                time = value.toString();
            } catch (NumberFormatException n) {
            }

        } else if (timeUnit.equalsIgnoreCase("hrs") ||
                timeUnit.equalsIgnoreCase("hours")) {
            try {
                Integer value = new Integer(new Integer(time).intValue() * 60 * 60);
                time = value.toString();
            } catch (NumberFormatException n) {
            }

        }


            trace(8, "time after getSessionTimeWebAuth: " + time, m_t);

        return time;
    }

    private HashMap parseAuthPortAccessConfig(String response, HashMap pList, String type) throws Exception
    {
        HashMap authPortList = pList;
        String res = "";
        if (response == null)
            return authPortList;
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;
        String authVlanId = "";
        String port = "";
        String unAuthVlanId = "";
        String token = "";

        while (strTokenizer.hasMoreElements()) {
            trace(8, "inside while*******", m_t);
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            while (strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if (strTokenizerLine.hasMoreElements()) {
                    token = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") && token.equalsIgnoreCase("enabled")) {
                    access = true;
                    break;
                }
            }
            if (access)
                break;
        }
        if (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            trace(8, "inside if*******" + res, m_t);
            if (res.indexOf("--") == -1) {
                trace(8, "inside if looking for ___", m_t);
                while (strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    trace(8, "inside if res is :" + res, m_t);
                    if (res.trim().startsWith("-")) {
                        res = prevToken.trim() + res.trim();
                        trace(8, "inside inner if !!!!!!" + res, m_t);
                        access = false;
                        break;
                    }
                }

            }
            int[] position = tokenDelimFind(res);
            while (strTokenizer.hasMoreElements()) {

                trace(8, "inside while again --------", m_t);

                if (!access) {
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim();
                    trace(8, "res combined together is : " + res, m_t);
                } else
                    res = strTokenizer.nextToken();

                StringTokenizer strTokenizerLine = new StringTokenizer(
                        res);
                int i = 0;
                if (!strTokenizerLine.hasMoreElements())
                    break;
                while (strTokenizerLine.hasMoreElements()
                        && (i < position.length)) {
                    trace(8, "inside inner while :" + i + ":"
                            + position.length + res, m_t);
                    port = res.substring(position[i],
                            position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "port: " + port, m_t);
                    for (int m = 0; m < 5; m++) {
                        token = res.substring(position[i],
                            position[i + 1]).trim();
                        i = i + 1;
                        trace(8, "token to be skipped: " + token, m_t);
                    }
                    unAuthVlanId = res.substring(position[i],
                            position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "unAuthVlanId: " + unAuthVlanId, m_t);

                    if ((i + 1) < position.length) {
                        authVlanId = res.substring(position[i], position[i + 1]).trim();
                    }
                    else
                        authVlanId = res.substring(position[i]).trim();
                    i = i + 1;
                    trace(8, "authVlanId: " + authVlanId, m_t);
                    int authType = 0;
                    if (type.equals("web")) {
                        authType = 3;
                    } else if (type.equals("mac")) {
                        authType = 2;
                    }
                    authPortList = updatePortAuthInfoList(
                            authPortList, authType, port, unAuthVlanId, authVlanId);
                    trace(8, "updated the port auth info list with config details", m_t);
                    // one entry per line
                    i = position.length;
                }
            }
        }
        trace(8, "out of the function+++++++++++++++++++", m_t);
        return authPortList;
    }

    private HashMap updatePortAuthInfoList(HashMap pList,
            int authType, String portName, String unAuthVlanId, String authVlanId)
    throws Exception
    {
        HashMap portAuthCollection = (HashMap) pList.get(portName);
        if (portAuthCollection != null) {
            PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(authType);
            if (p != null) {
                trace(8, "matches the port name in config details....hence updating now---" + p.getPortName(), m_t);
                try {
                    p.setAuthVlanId(new Integer(authVlanId));
                    p.setUnauthVlanId(new Integer(unAuthVlanId));
                } catch (NumberFormatException n) {
                }
            }
        }
        return pList;
    }

    private HashMap updatePortAuthInfoList(HashMap pList,
            int authType, String portName, String userName, String macAddress,
            String sessionStatus, String time)
    throws Exception
    {

        trace(8, "inside updatePortAuthInfoList --- length is : " + pList.size(), m_t);
        HashMap portAuthCollection = (HashMap) pList.get(portName);
        if (portAuthCollection != null) {
            PortAuthInfo p = (PortAuthInfo) portAuthCollection.get(authType);
            if (p != null) {
                trace(8, "inside for -- port name is : " + p.getPortName(), m_t);
                SessionInfo session = new SessionInfo(userName, macAddress, sessionStatus,
                        time, -1, -1);
                trace(8, "new session info obj created", m_t);
                SessionInfo sessionList[] = p.getSessionInfoList();
                trace(8, "sessionList is null ??" + sessionList, m_t);
                if (sessionList == null || sessionList.length <= 0) {
                    trace(8, "sessionList is null ...hence creating new", m_t);
                    sessionList = new SessionInfo[1];
                    sessionList[0] = session;
                    p.setSessionInfoList(sessionList);
                    trace(8, "sessionList set to portauthinfo obj ---", m_t);
                } else {
                    SessionInfo sessionListNew[] = new SessionInfo[sessionList.length + 1];
                    int j = 0;
                    for (j = 0; j < sessionList.length; j++) {
                        sessionListNew[j] = sessionList[j];
                    }
                    sessionListNew[j] = session;
                    p.setSessionInfoList(sessionListNew);
                    trace(8, "sessionList updated ---", m_t);
                }
            }
        }
        return pList;
    }

    private HashMap parseAuthPortAccess(String response, String type, HashMap pList)
    throws Exception
    {
        HashMap webAuthPortList = pList;
        if (response == null)
            return webAuthPortList;
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        String res = "";
        boolean access = false;
        String authClient = "";
        String port = "";
        String unAuthClient = "";
        String currentVlanId = "";
        String client = "";

        while (strTokenizer.hasMoreElements()) {
            trace(8, "inside while*******", m_t);
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            while (strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if (strTokenizerLine.hasMoreElements()) {
                    client = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") && client.equalsIgnoreCase("clients")) {
                    access = true;
                    break;
                }
            }
            if (access)
                break;
        }
        if (strTokenizer.hasMoreElements()) {
            trace(8, "inside if*******", m_t);
            res = strTokenizer.nextToken();
            trace(8, "skipped the underscore _________________", m_t);

            int[] position = tokenDelimFind(res);
            while (strTokenizer.hasMoreElements()) {

                trace(8, "inside while again --------", m_t);
                res = strTokenizer.nextToken();

                StringTokenizer strTokenizerLine = new StringTokenizer(
                        res);
                PortAuthInfo p = new PortAuthInfo();
                int i = 0;
                if (!strTokenizerLine.hasMoreElements())
                    return webAuthPortList;
                while (strTokenizerLine.hasMoreElements()
                        && (i < position.length)) {
                    port = res.substring(position[i],
                            position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "port: " + port, m_t);
                    HashMap portAuthCollection = (HashMap) webAuthPortList.get(port);
                    if (portAuthCollection == null) {
                        portAuthCollection = new HashMap();
                    }

                    p.setPortName(port);
                    try {
                        HashMap mp = this.getPortIndexDescrMap();

                        Integer in = (Integer) mp.get(port);
                        String indexStr = in.toString();
                        int index = Integer.parseInt(indexStr);
                        p.setPortIndex(index);
                    } catch (Exception e) {
                        // nothing to do in this case
                    }
                    if (type.equals("web"))
                        p.setAuthType(3);
                    else if (type.equals("mac"))
                        p.setAuthType(2);

                    authClient = res.substring(position[i],
                            position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "authClient: " + authClient, m_t);
                    try {
                        p.setAuthClient(new Integer(authClient));
                    } catch (NumberFormatException n) {
                    }

                    unAuthClient = res.substring(position[i], position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "unAuthClient: " + unAuthClient, m_t);
                    try {
                        p.setUnauthClient(new Integer(unAuthClient));
                    } catch (NumberFormatException n) {
                    }

                    currentVlanId = res.substring(position[i], position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "currentVlanId: " + currentVlanId, m_t);
                    try {
                        p.setVlanId(new Integer(currentVlanId));
                    } catch (NumberFormatException n) {
                    }
                    client = res.substring(position[i]).trim();
                    i = i + 1;
                    trace(8, "Radius ACL Applied ?: " + client, m_t);

                    if (client.equalsIgnoreCase("yes")) {
                        p.setHasAcl(true);
                        String aclString =
                            sendCLICommand(this.cli.getDevID(), "show access-list radius " + port);
                        trace(8, "ACL String:" + aclString + "*", m_t);
                        p.setAclString(aclString);
                    } else
                        p.setHasAcl(false);

                    portAuthCollection.put(p.getAuthType(), p);
                    webAuthPortList.put(p.getPortName(), portAuthCollection);
                }
            }
        }
        return webAuthPortList;
    }

    private AccessAuthInfo[] parseAuthentication(String res)
    throws Exception
    {
        AccessAuthInfo auth[] = new AccessAuthInfo[7];
        for(int i=0;i<7;i++)
        {
            auth[i] = new AccessAuthInfo(0,0,0,0,0);
        }
        int loginPri = 0;
        int loginSec = 0;
        int enablePri = 0;
        int enableSec = 0;
        int authIndex = 0;
        if (res == null)
            return auth;
        StringTokenizer strTokenizer1 = new StringTokenizer(res, "\r");
        while (strTokenizer1.hasMoreElements()) {
            trace(8, "inside while*******", m_t);
            res = strTokenizer1.nextToken();
            StringTokenizer strTokenizer = new StringTokenizer(res);
            while (strTokenizer.hasMoreElements()) {
                trace(8, "inside inner while*******", m_t);
                String token = strTokenizer.nextToken();
                trace(8, "inside while==============" + token, m_t);
                if (token.equalsIgnoreCase("console") ||
                        token.equalsIgnoreCase("telnet") ||
                        token.equalsIgnoreCase("port-access") ||
                        token.equalsIgnoreCase("webui") ||
                        token.equalsIgnoreCase("ssh") ||
                        token.equalsIgnoreCase("web-auth") ||
                        token.equalsIgnoreCase("mac-auth")) {
                    if (token.equalsIgnoreCase("console"))
                        authIndex = 0;
                    if (token.equalsIgnoreCase("telnet"))
                        authIndex = 1;
                    if (token.equalsIgnoreCase("port-access"))
                        authIndex = 2;
                    if (token.equalsIgnoreCase("webui"))
                        authIndex = 3;
                    if (token.equalsIgnoreCase("ssh"))
                        authIndex = 4;
                    if (token.equalsIgnoreCase("web-auth"))
                        authIndex = 5;
                    if (token.equalsIgnoreCase("mac-auth"))
                        authIndex = 6;
                    token = strTokenizer.nextToken();
                    for (int s = 0; s < 4; s++) {
                        if (strTokenizer.hasMoreElements()) {
                            token = strTokenizer.nextToken();
                            trace(8, "token is : " + token, m_t);
                            if (token != null & !token.equals("")) {
                                token = token.toLowerCase();
                                switch (s) {
                                    case 0:
                                        if (token.equalsIgnoreCase("local"))
                                            loginPri = 1;
                                        else if (token.equalsIgnoreCase("tacacs"))
                                            loginPri = 2;
                                        else if (token.equalsIgnoreCase("radius"))
                                            loginPri = 3;
                                        else if (token.equalsIgnoreCase("eapradius"))
                                            loginPri = 4;
                                        else if (token.equalsIgnoreCase("chapradius"))
                                            loginPri = 5;
                                        else if (token.equalsIgnoreCase("sshrsa"))
                                            loginPri = 6;
                                        else if (token.equalsIgnoreCase("PublicKey"))
                                            loginPri = 8;
                                        break;
                                    case 1:
                                        if (token.equalsIgnoreCase("local"))
                                            loginSec = 1;
                                        else if (token.equalsIgnoreCase("none"))
                                            loginSec = 7;
                                        break;
                                    case 2:
                                        if (token.equalsIgnoreCase("local"))
                                            enablePri = 1;
                                        else if (token.equalsIgnoreCase("tacacs"))
                                            enablePri = 2;
                                        else if (token.equalsIgnoreCase("radius"))
                                            enablePri = 3;
                                        else if (token.equalsIgnoreCase("sshpubkey"))
                                            enablePri = 6;
                                        else if (token.equalsIgnoreCase("PublicKey"))
                                            enablePri = 8;
                                        break;
                                    case 3:
                                        if (token.equalsIgnoreCase("local"))
                                            enableSec = 1;
                                        else if (token.equalsIgnoreCase("none"))
                                            enableSec = 7;
                                        break;
                                }
                            }
                        }
                    }
                    auth[authIndex] = new AccessAuthInfo(loginPri, loginSec,
                            enablePri, enableSec, authIndex+1);
                    loginPri = 0;
                    loginSec = 0;
                    enablePri = 0;
                    enableSec = 0;
                    if (authIndex==6)
                        break;
                }
            }
        }
        return auth;
    }

    public static void main(String args[]) throws Exception
    {

        try
        {

            InetAddress addr = InetAddress.getByName(args.length > 0 ? args[0] : "203.0.113.41");
            DevID devid = new DevID(addr, null);
            devid.setMgrUsername("mgr");
            devid.setMgrPasswod("<mgr-password>");
            SecurityIncredibleCliDriver driver =
                new SecurityIncredibleCliDriver();
            HashMap setParam = new HashMap();
            Vector portList = new Vector();
            HashMap portDetails = new HashMap();
            portDetails.put("portDescr", "A7");
            portDetails.put("portAuthType", new Integer(1));
            portDetails.put("activateAuthenticatorPort", new Boolean(true));
            portList.add(portDetails);
            setParam.put("portSsidInfo", portList);
            driver.setAccessParams(devid, setParam);
        }
        catch (SecureAccessException e)
        {
            if (e.getErrorMessage() != null)
                System.out.println(e.getErrorMessage());
            else if (e.getMessage() != null)
                System.out.println(e.getMessage());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void setAccessParams(DevID devId, Map values)
    throws SecureAccessException
    {
        Vector excCodes = new Vector();
        Vector excStrings = new Vector();
        if (values != null) {
            try {
                openCLISession(devId, 0);
            } catch (IOException ioe) {
                throw (new SecureAccessException(ioe.getMessage()));
            }
            String res = "";
            try {

            //check for portSSIDInfo Structure

            if (values.containsKey("portSsidInfo")) {
                Collection portCollection =
                    (Collection) values.get("portSsidInfo");
                Iterator itr = portCollection.iterator();
                while (itr.hasNext()) {
                    Map portValues = (Map) itr.next();
                    // check for type of port
                    if (portValues.containsKey("portAuthType")) {
                        int authType = ((Integer) portValues
                                .get("portAuthType")).intValue();
                        switch (authType) {
                            case 1:
                                // check for portdesciption
                                int authVlan;
                                int clientLimit;
                                int control;
                                int unauthVlan;
                                int maxRequests;
                                int logoffPeriod;
                                int quietPeriod;
                                int reauthPeriod;
                                int serverTimeout;
                                int supplicantTimeout;
                                int txPeriod;
                                if (portValues.containsKey("portDescr")) {
                                    String portDesc = (String) portValues
                                        .get("portDescr");
                                    if (portValues
                                            .containsKey("activateAuthenticatorPort")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("activateAuthenticatorPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access authenticator "
                                                            + portDesc.trim());
                                                    if ((!res
                                                                .trim()
                                                                .equals(""))
                                                            && (res
                                                                .trim()
                                                                .indexOf(
                                                                    "LACP has been disabled on 802.1x port(s)") == -1)) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(35)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res
                                                                    .trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(35)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("activateAuthenticatorPort"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(35)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(35)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("activateAuthenticatorPort"));
                                        }
                                    }

                                    if (portValues.containsKey("authVlanID")) {
                                        try {
                                            authVlan = ((Integer) portValues
                                                    .get("authVlanID"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " auth-vid " + authVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(36)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + authVlan
                                                                + ", error message: "
                                                                + res.trim());
                                                }

                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(36)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("authVlanID"));
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(36)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("authVlanID"));

                                        }
                                    }

                                    if (portValues.containsKey("clearStatistics")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("clearStatistics");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access authenticator "
                                                            + portDesc
                                                            .trim()
                                                            + " clear-statistics");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(38)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(38)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("clearStatistics"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(38)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(38)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("clearStatistics"));
                                        }
                                    }

                                    if (portValues.containsKey("clientLimit")) {
                                        try {
                                            clientLimit = ((Integer) portValues
                                                    .get("clientLimit"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " client-limit " + clientLimit);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(39)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + clientLimit
                                                                + ", error message: "
                                                                + res.trim());
                                                }

                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(39)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("clientLimit"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(39)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("clientLimit"));

                                        }
                                    }

                                    if (portValues.containsKey("authControl")) {
                                        try {
                                            control = ((Integer) portValues
                                                    .get("authControl"))
                                                .intValue();
                                            String ctrlStr = "";
                                            switch (control) {
                                                case 1:
                                                    ctrlStr = "authorized";
                                                    break;
                                                case 2:
                                                    ctrlStr = "unauthorized";
                                                    break;
                                                case 3:
                                                    ctrlStr = "auto";
                                                    break;
                                            }
                                            if (!ctrlStr.equals("")) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access authenticator "
                                                            + portDesc
                                                            .trim()
                                                            + " control "
                                                            + ctrlStr);
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(40)
                                                                    + " for "
                                                                    + SecureAccessException
                                                                    .getMessage(37)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + control
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(40)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("authControl"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(40)
                                                            + "- port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("authControl"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(40)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("authControl"));

                                        }
                                    }

                                    if (portValues.containsKey("initializeAuth")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("initializeAuth");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access authenticator "
                                                            + portDesc
                                                            .trim()
                                                            + " initialize");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(41)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(41)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("initializeAuth"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(41)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(41)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("initializeAuth"));
                                        }
                                    }

                                    if (portValues.containsKey("logOffPeriod")) {
                                        try {
                                            logoffPeriod = ((Integer) portValues
                                                    .get("logOffPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " logoff-period "
                                                        + logoffPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(42)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + logoffPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(42)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("logOffPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(42)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("logOffPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("maxRequests")) {
                                        try {
                                            maxRequests = ((Integer) portValues
                                                    .get("maxRequests"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " max-requests "
                                                        + maxRequests);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(43)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + maxRequests
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(43)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("maxRequests"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(43)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("maxRequests"));

                                        }
                                    }

                                    if (portValues.containsKey("quietPeriod")) {
                                        try {
                                            quietPeriod = ((Integer) portValues
                                                    .get("quietPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " quiet-period "
                                                        + quietPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(44)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + quietPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(44)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("quietPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(44)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("quietPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("reAuthPeriod")) {
                                        try {
                                            reauthPeriod = ((Integer) portValues
                                                    .get("reAuthPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " reauth-period "
                                                        + reauthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(45)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + reauthPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(45)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("reAuthPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(45)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("reAuthPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("reauthenticate")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("reauthenticate");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access authenticator "
                                                            + portDesc
                                                            .trim()
                                                            + " reauthenticate");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(46)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(46)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("reauthenticate"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(46)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(46)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("reauthenticate"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("serverTimeOut")) {
                                        try {
                                            serverTimeout = ((Integer) portValues
                                                    .get("serverTimeOut"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " server-timeout "
                                                        + serverTimeout);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(47)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + serverTimeout
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(47)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("serverTimeOut"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(47)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("serverTimeOut"));

                                        }
                                    }

                                    if (portValues.containsKey("supplicantTimeout")) {
                                        try {
                                            supplicantTimeout = ((Integer) portValues
                                                    .get("supplicantTimeout"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " supplicant-timeout "
                                                        + supplicantTimeout);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(48)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + supplicantTimeout
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(48)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("supplicantTimeout"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(48)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("supplicantTimeout"));

                                        }
                                    }

                                    if (portValues.containsKey("txPeriod")) {
                                        try {
                                            txPeriod = ((Integer) portValues
                                                    .get("txPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " tx-period "
                                                        + txPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(49)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + txPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(49)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("txPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(49)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("txPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("unauthPeriod")) {
                                        try {
                                            int unauthPeriod = ((Integer) portValues
                                                    .get("unauthPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " unauth-period "
                                                        + unauthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(50)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + unauthPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(50)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("unauthPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(50)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("unauthPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("unAuthVlanID")) {
                                        try {
                                            unauthVlan = ((Integer) portValues
                                                    .get("unAuthVlanID"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access authenticator "
                                                        + portDesc
                                                        .trim()
                                                        + " unauth-vid "
                                                        + unauthVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(51)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + unauthVlan
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(51)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("unAuthVlanID"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(51)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("unAuthVlanID"));

                                        }
                                    }

                                    if (portValues.containsKey("wakeOnLan")) {
                                        try {
                                            int wakeOnLan = ((Integer) portValues
                                                    .get("wakeOnLan"))
                                                .intValue();
                                            String direction = "";
                                            switch (wakeOnLan) {
                                                case 1:
                                                    direction = "in";
                                                    break;
                                                case 2:
                                                    direction = "both";
                                                    break;
                                            }
                                            if (!direction.equals("")) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access authenticator "
                                                            + portDesc
                                                            .trim()
                                                            + " controlled-direction "
                                                            + direction);
                                                    if (!res.trim().equals("")) {
                                                        // retry without the "authenticator" keyword when the command is rejected
                                                        if (res.indexOf("Invalid input") != -1) {
                                                            res = sendCLICommand(
                                                                    devId,
                                                                    "aaa port-access "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " controlled-direction "
                                                                    + direction);
                                                            if (!res.trim().equals(""))
                                                            {
                                                                excCodes.add(new Integer(
                                                                        16));
                                                                excStrings.add(SecureAccessException.getMessage(52)
                                                                        + " for "
                                                                        + SecureAccessException.getMessage(37)
                                                                        + " - port: " + portDesc.trim() + " , value: " + wakeOnLan + ", error message: " + res
                                                                        .trim());

                                                            }
                                                        } else {
                                                            excCodes
                                                                .add(new Integer(
                                                                        16));
                                                            excStrings
                                                                .add(SecureAccessException
                                                                        .getMessage(52)
                                                                        + " for "
                                                                        + SecureAccessException
                                                                        .getMessage(37)
                                                                        + " - port: "
                                                                        + portDesc
                                                                        .trim()
                                                                        + " , value: "
                                                                        + wakeOnLan
                                                                        + ", error message: "
                                                                        + res.trim());
                                                        }
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(52)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("wakeOnLan"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(52)
                                                            + "- port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("wakeOnLan"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(52)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("wakeOnLan"));

                                        }
                                    }

                                    if (portValues.containsKey("noClientLimit")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("noClientLimit");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access authenticator "
                                                            + portDesc
                                                            .trim()
                                                            + " client-limit ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(53)
                                                                    + " for "
                                                                    + SecureAccessException
                                                                    .getMessage(37)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(53)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("noClientLimit"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(53)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(53)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("noClientLimit"));
                                        }
                                    }

                                    if (portValues.containsKey("noUnAuthVlanID")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("noUnAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access authenticator "
                                                            + portDesc
                                                            .trim()
                                                            + " unauth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(54)
                                                                    + " for "
                                                                    + SecureAccessException
                                                                    .getMessage(37)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(54)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("noUnAuthVlanID"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(54)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(54)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("noUnAuthVlanID"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("noAuthVlanID")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("noAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access authenticator "
                                                            + portDesc
                                                            .trim()
                                                            + " auth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(55)
                                                                    + " for "
                                                                    + SecureAccessException
                                                                    .getMessage(37)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(55)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(37)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("noAuthVlanID"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(55)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(37)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(55)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(37)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("noAuthVlanID"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("inActivateAuthenticatorPort")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("inActivateAuthenticatorPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access authenticator "
                                                            + portDesc
                                                            .trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(56)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(56)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("inActivateAuthenticatorPort"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(56)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(56)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("inActivateAuthenticatorPort"));
                                        }
                                    }
                                } else {
                                    excCodes
                                        .add(new Integer(
                                                21));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(57)
                                                + " for "
                                                + SecureAccessException
                                                .getMessage(37));
                                }
                            break;
                            case 2:
                                // check for portdesciption
                                int addrLimit;
                                if (portValues.containsKey("portDescr")) {
                                    String portDesc = (String) portValues
                                        .get("portDescr");
                                    if (portValues
                                            .containsKey("activateMacAuthPort")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("activateMacAuthPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access mac-based "
                                                            + portDesc
                                                            .trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(58)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(58)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("activateMacAuthPort"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(58)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(58)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("activateMacAuthPort"));
                                        }
                                    }

                                    if (portValues.containsKey("authVlanID")) {
                                        try {
                                            authVlan = ((Integer) portValues
                                                    .get("authVlanID"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access mac-based "
                                                        + portDesc
                                                        .trim()
                                                        + " auth-vid " + authVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(36)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + authVlan
                                                                + ", error message: "
                                                                + res.trim());
                                                }

                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(36)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("authVlanID"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(36)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("authVlanID"));

                                        }
                                    }

                                    if (portValues.containsKey("unAuthVlanID")) {
                                        try {
                                            unauthVlan = ((Integer) portValues
                                                    .get("unAuthVlanID"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access mac-based "
                                                        + portDesc
                                                        .trim()
                                                        + " unauth-vid "
                                                        + unauthVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(51)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + unauthVlan
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(51)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("unAuthVlanID"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(51)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("unAuthVlanID"));

                                        }
                                    }

                                    if (portValues.containsKey("reAuthPeriod")) {
                                        try {
                                            reauthPeriod = ((Integer) portValues
                                                    .get("reAuthPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access mac-based "
                                                        + portDesc
                                                        .trim()
                                                        + " reauth-period "
                                                        + reauthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(45)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + reauthPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(45)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("reAuthPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(45)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("reAuthPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("reauthenticate")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("reauthenticate");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access mac-based "
                                                            + portDesc
                                                            .trim()
                                                            + " reauthenticate");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(46)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(46)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("reauthenticate"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(46)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(46)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("reauthenticate"));
                                        }
                                    }

                                    if (portValues.containsKey("addrLimit")) {
                                        try {
                                            addrLimit = ((Integer) portValues
                                                    .get("addrLimit"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access mac-based "
                                                        + portDesc
                                                        .trim()
                                                        + " addr-limit "
                                                        + addrLimit);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(60)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + addrLimit
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(60)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("addrLimit"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(60)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("addrLimit"));

                                        }
                                    }

                                    if (portValues.containsKey("logOffPeriod")) {
                                        try {
                                            logoffPeriod = ((Integer) portValues
                                                    .get("logOffPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access mac-based "
                                                        + portDesc
                                                        .trim()
                                                        + " logoff-period "
                                                        + logoffPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(42)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + logoffPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(42)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("logOffPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(42)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("logOffPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("maxRequests")) {
                                        try {
                                            maxRequests = ((Integer) portValues
                                                    .get("maxRequests"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access mac-based "
                                                        + portDesc
                                                        .trim()
                                                        + " max-requests "
                                                        + maxRequests);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(43)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + maxRequests
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(43)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("maxRequests"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(43)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("maxRequests"));

                                        }
                                    }

                                    if (portValues.containsKey("quietPeriod")) {
                                        try {
                                            quietPeriod = ((Integer) portValues
                                                    .get("quietPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access mac-based "
                                                        + portDesc
                                                        .trim()
                                                        + " quiet-period "
                                                        + quietPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(44)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + quietPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(44)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("quietPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(44)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("quietPeriod"));

                                        }
                                    }

                                    if (portValues
                                            .containsKey("serverTimeOut")) {
                                        try {
                                            serverTimeout = ((Integer) portValues
                                                    .get("serverTimeOut"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access mac-based "
                                                        + portDesc
                                                        .trim()
                                                        + " server-timeout "
                                                        + serverTimeout);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(47)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + serverTimeout
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(47)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("serverTimeOut"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(47)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("serverTimeOut"));

                                        }
                                    }

                                    if (portValues.containsKey("addrMoveEnable")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("addrMoveEnable");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access mac-based "
                                                            + portDesc
                                                            .trim()
                                                            + " addr-moves");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(61)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(61)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("addrMoveEnable"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(61)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(61)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("addrMoveEnable"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("addrMoveDisable")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("addrMoveDisable");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access mac-based "
                                                            + portDesc
                                                            .trim()
                                                            + " addr-moves");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(62)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(62)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("addrMoveDisable"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(62)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(62)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("addrMoveDisable"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("noUnAuthVlanID")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("noUnAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access mac-based "
                                                            + portDesc
                                                            .trim()
                                                            + " unauth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(54)
                                                                    + " for "
                                                                    + SecureAccessException
                                                                    .getMessage(59)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(54)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("noUnAuthVlanID"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(54)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(54)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("noUnAuthVlanID"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("noAuthVlanID")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("noAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access mac-based "
                                                            + portDesc
                                                            .trim()
                                                            + " auth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(55)
                                                                    + " for "
                                                                    + SecureAccessException
                                                                    .getMessage(59)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(55)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(59)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("noAuthVlanID"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(55)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(59)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(55)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(59)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("noAuthVlanID"));
                                        }
                                    }
                                    if (portValues
                                            .containsKey("inActivateMacAuthPort")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("inActivateMacAuthPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access mac-based "
                                                            + portDesc
                                                            .trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(63)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(63)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("inActivateMacAuthPort"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(63)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(63)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("inActivateMacAuthPort"));
                                        }
                                    }
                                } else {
                                    excCodes
                                        .add(new Integer(
                                                21));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(57)
                                                + " for "
                                                + SecureAccessException
                                                .getMessage(59));
                                }
                                break;
                            case 3:
                                // check for portdesciption
                                int reAuthPeriod;
                                if (portValues.containsKey("portDescr")) {
                                    String portDesc = (String) portValues
                                        .get("portDescr");
                                    if (portValues
                                            .containsKey("activateWebAuthPort")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("activateWebAuthPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access web-based "
                                                            + portDesc
                                                            .trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(64)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(64)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("activateWebAuthPort"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(64)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(64)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("activateWebAuthPort"));
                                        }
                                    }

                                    if (portValues.containsKey("authVlanID")) {
                                        try {
                                            authVlan = ((Integer) portValues
                                                    .get("authVlanID"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " auth-vid " + authVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(36)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + authVlan
                                                                + ", error message: "
                                                                + res.trim());
                                                }

                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(36)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("authVlanID"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(36)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("authVlanID"));

                                        }
                                    }

                                    if (portValues.containsKey("unAuthVlanID")) {
                                        try {
                                            unauthVlan = ((Integer) portValues
                                                    .get("unAuthVlanID"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " unauth-vid "
                                                        + unauthVlan);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(51)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + unauthVlan
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(51)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("unAuthVlanID"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(51)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("unAuthVlanID"));

                                        }
                                    }

                                    if (portValues.containsKey("reAuthPeriod")) {
                                        try {
                                            reAuthPeriod = ((Integer) portValues
                                                    .get("reAuthPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " reauth-period "
                                                        + reAuthPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(45)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + reAuthPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(45)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("reAuthPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(45)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("reAuthPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("reauthenticate")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("reauthenticate");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access web-based "
                                                            + portDesc
                                                            .trim()
                                                            + " reauthenticate");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(46)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(46)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("reauthenticate"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(46)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(46)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("reauthenticate"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("webAuthClientLimit")) {
                                        try {
                                            clientLimit = ((Integer) portValues
                                                    .get("webAuthClientLimit"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " client-limit "
                                                        + clientLimit);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(66)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + clientLimit
                                                                + ", error message: "
                                                                + res.trim());
                                                }

                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(66)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("webAuthClientLimit"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(66)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("webAuthClientLimit"));

                                        }
                                    }

                                    if (portValues
                                            .containsKey("maxRequests")) {
                                        try {
                                            maxRequests = ((Integer) portValues
                                                    .get("maxRequests"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " max-requests "
                                                        + maxRequests);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(43)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + maxRequests
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(43)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("maxRequests"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(43)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("maxRequests"));

                                        }
                                    }

                                    if (portValues.containsKey("logOffPeriod")) {
                                        try {
                                            logoffPeriod = ((Integer) portValues
                                                    .get("logOffPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " logoff-period "
                                                        + logoffPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(42)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + logoffPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(42)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("logOffPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(42)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("logOffPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("quietPeriod")) {
                                        try {
                                            quietPeriod = ((Integer) portValues
                                                    .get("quietPeriod"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " quiet-period "
                                                        + quietPeriod);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(44)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + quietPeriod
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(44)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("quietPeriod"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(44)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("quietPeriod"));

                                        }
                                    }

                                    if (portValues.containsKey("redirectUrl")) {
                                        try {
                                            String redirectUrl = (String) portValues
                                                .get("redirectUrl");
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " redirect-url "
                                                        + redirectUrl);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(67)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + redirectUrl
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(67)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("redirectUrl"));
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(67)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("redirectUrl"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("noRedirectUrl")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("noRedirectUrl");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access web-based "
                                                            + portDesc
                                                            .trim()
                                                            + " redirect-url");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(68)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }
                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(68)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("noRedirectUrl"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(68)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(68)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("noRedirectUrl"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("clientMovesEnable")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("clientMovesEnable");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access web-based "
                                                            + portDesc
                                                            .trim()
                                                            + " client-moves");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(69)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(69)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("clientMovesEnable"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(69)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(69)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("clientMovesEnable"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("clientMovesDisable")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("clientMovesDisable");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access web-based "
                                                            + portDesc
                                                            .trim()
                                                            + " client-moves");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(70)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(70)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("clientMovesDisable"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(70)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(70)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("clientMovesDisable"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("enableSslLogin")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("enableSslLogin");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "aaa port-access web-based "
                                                            + portDesc
                                                            .trim()
                                                            + " ssl-login");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(71)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(71)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("enableSslLogin"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(71)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(71)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("enableSslLogin"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("disableSslLogin")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("disableSslLogin");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access web-based "
                                                            + portDesc
                                                            .trim()
                                                            + " ssl-login");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(72)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(72)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("disableSslLogin"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(72)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(72)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("disableSslLogin"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("maxRetries")) {
                                        try {
                                            int maxRetries = ((Integer) portValues
                                                    .get("maxRetries"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " max-retries "
                                                        + maxRetries);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(73)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + maxRetries
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(73)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("maxRetries"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(73)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("maxRetries"));

                                        }
                                    }

                                    if (portValues
                                            .containsKey("serverTimeOut")) {
                                        try {
                                            serverTimeout = ((Integer) portValues
                                                    .get("serverTimeOut"))
                                                .intValue();
                                            try {
                                                res = sendCLICommand(
                                                        devId,
                                                        "aaa port-access web-based "
                                                        + portDesc
                                                        .trim()
                                                        + " server-timeout "
                                                        + serverTimeout);
                                                if (!res.trim().equals("")) {
                                                    excCodes
                                                        .add(new Integer(
                                                                16));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(47)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port: "
                                                                + portDesc
                                                                .trim()
                                                                + " , value: "
                                                                + serverTimeout
                                                                + ", error message: "
                                                                + res.trim());
                                                }
                                            } catch (CfgMgrException e) {
                                                excCodes
                                                    .add(new Integer(
                                                            e.getExceptionCode()));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(47)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + portValues
                                                            .get("serverTimeOut"));
                                            }
                                        } catch (NumberFormatException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(47)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + "- port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("serverTimeOut"));

                                        }
                                    }

                                    if (portValues
                                            .containsKey("noUnAuthVlanID")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("noUnAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access web-based "
                                                            + portDesc
                                                            .trim()
                                                            + " unauth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(54)
                                                                    + " for "
                                                                    + SecureAccessException
                                                                    .getMessage(65)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(54)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("noUnAuthVlanID"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(54)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(54)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("noUnAuthVlanID"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("noAuthVlanID")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("noAuthVlanID");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access web-based "
                                                            + portDesc
                                                            .trim()
                                                            + " auth-vid ");
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(55)
                                                                    + " for "
                                                                    + SecureAccessException
                                                                    .getMessage(65)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(55)
                                                                + " for "
                                                                + SecureAccessException
                                                                .getMessage(65)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("noAuthVlanID"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(55)
                                                            + " for "
                                                            + SecureAccessException
                                                            .getMessage(65)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(55)
                                                        + " for "
                                                        + SecureAccessException
                                                        .getMessage(65)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("noAuthVlanID"));
                                        }
                                    }

                                    if (portValues
                                            .containsKey("inActivateWebAuthPort")) {
                                        try {
                                            Boolean val = (Boolean) portValues
                                                .get("inActivateWebAuthPort");
                                            if (val.booleanValue()) {
                                                try {
                                                    res = sendCLICommand(
                                                            devId,
                                                            "no aaa port-access web-based "
                                                            + portDesc
                                                            .trim());
                                                    if (!res.trim().equals("")) {
                                                        excCodes
                                                            .add(new Integer(
                                                                    16));
                                                        excStrings
                                                            .add(SecureAccessException
                                                                    .getMessage(74)
                                                                    + " - port: "
                                                                    + portDesc
                                                                    .trim()
                                                                    + " , value: "
                                                                    + val
                                                                    + ", error message: "
                                                                    + res.trim());
                                                    }

                                                } catch (CfgMgrException e) {
                                                    excCodes
                                                        .add(new Integer(
                                                                e.getExceptionCode()));
                                                    excStrings
                                                        .add(SecureAccessException
                                                                .getMessage(74)
                                                                + " - port "
                                                                + portDesc
                                                                .trim()
                                                                + " , value "
                                                                + portValues
                                                                .get("inActivateWebAuthPort"));
                                                }
                                            } else {
                                                excCodes
                                                    .add(new Integer(
                                                            21));
                                                excStrings
                                                    .add(SecureAccessException
                                                            .getMessage(74)
                                                            + " - port "
                                                            + portDesc
                                                            .trim()
                                                            + " , value "
                                                            + val);
                                            }
                                        } catch (ClassCastException e) {
                                            excCodes
                                                .add(new Integer(
                                                        21));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(74)
                                                        + " - port "
                                                        + portDesc
                                                        .trim()
                                                        + " , value "
                                                        + portValues
                                                        .get("inActivateWebAuthPort"));
                                        }
                                    }
                                } else {
                                    excCodes
                                        .add(new Integer(
                                                21));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(57)
                                                + " for "
                                                + SecureAccessException
                                                .getMessage(65));
                                }
                            break;
                            default:
                                excCodes
                                    .add(new Integer(
                                            21));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(75));
                        }
                    } else {
                        excCodes
                            .add(new Integer(21));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(75));
                    }
                }

            }

            if (values.containsKey("radiusInfo")) {
                Collection radiusList =
                    (Collection) values.get("radiusInfo");
                Iterator itr = radiusList.iterator();
                while (itr.hasNext()) {
                    Map radiusSettings = (Map) itr.next();
                    if (radiusSettings.containsKey("deadTime")) {
                        try {

                            int deadtime = ((Integer) radiusSettings
                                    .get("deadTime")).intValue();
                            try {
                                res = sendCLICommand(
                                        devId,
                                        "radius-server dead-time " + deadtime);
                                if (!res.trim().equals("")) {
                                    excCodes
                                        .add(new Integer(
                                                16));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(76)
                                                + " value: " + deadtime
                                                + ", error message: "
                                                + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(76)
                                            + " value: "
                                            + radiusSettings.get("deadTime"));
                            }
                        } catch (NumberFormatException e) {
                            excCodes.add(new Integer(
                                        21));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(76)
                                        + " value: "
                                        + radiusSettings.get("deadTime"));

                        }
                    }

                    if (radiusSettings.containsKey("globalEncKey")) {
                        try {

                            String encKey = (String) radiusSettings
                                .get("globalEncKey");
                            try {
                                res = sendCLICommand(
                                        devId,
                                        "radius-server key " + encKey);
                                if (!res.trim().equals("")) {
                                    excCodes
                                        .add(new Integer(
                                                16));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(77)
                                                + " value: " + encKey
                                                + ", error message: "
                                                + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(77)
                                            + " value: "
                                            + radiusSettings.get("globalEncKey"));
                            }
                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(
                                        21));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(77)
                                        + " value: "
                                        + radiusSettings.get("globalEncKey"));

                        }
                    }

                    if (radiusSettings.containsKey("retransmitTime")) {
                        try {

                            int retransmitTime = ((Integer) radiusSettings
                                    .get("retransmitTime")).intValue();
                            try {
                                res = sendCLICommand(
                                        devId,
                                        "radius-server retransmit "
                                        + retransmitTime);
                                if (!res.trim().equals("")) {
                                    excCodes
                                        .add(new Integer(
                                                16));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(78)
                                                + " value: " + retransmitTime
                                                + ", error message: "
                                                + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(78)
                                            + " value: "
                                            + radiusSettings.get("retransmitTime"));
                            }
                        } catch (NumberFormatException e) {
                            excCodes.add(new Integer(
                                        21));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(78)
                                        + " value: "
                                        + radiusSettings.get("retransmitTime"));

                        }
                    }

                    if (radiusSettings.containsKey("timeout")) {
                        try {

                            int timeout = ((Integer) radiusSettings
                                    .get("timeout")).intValue();
                            try {
                                res = sendCLICommand(
                                        devId,
                                        "radius-server timeout " + timeout);
                                if (!res.trim().equals("")) {
                                    excCodes
                                        .add(new Integer(
                                                16));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(79)
                                                + " value: " + timeout
                                                + ", error message: "
                                                + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(79)
                                            + " value: "
                                            + radiusSettings.get("timeout"));
                            }
                        } catch (NumberFormatException e) {
                            excCodes.add(new Integer(
                                        21));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(79)
                                        + " value: "
                                        + radiusSettings.get("timeout"));

                        }
                    }

                    if (radiusSettings.containsKey("hostIP")) {
                        try {
                            String hostIP = (String) radiusSettings
                                .get("hostIP");
                            // try adding the host now
                            try {
                                res = sendCLICommand(
                                        devId,
                                        "radius-server host " + hostIP);
                                if (!res.trim().equals("")) {
                                    excCodes
                                        .add(new Integer(
                                                16));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(83)
                                                + " for host "
                                                + hostIP
                                                + ", error message: "
                                                + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(83)
                                            + " for host "
                                            + radiusSettings.get("hostIP"));

                            }

                            if (radiusSettings.containsKey("secretKey")) {
                                try {

                                    String secretKey = (String) radiusSettings
                                        .get("secretKey");
                                    try {
                                        res = sendCLICommand(
                                                devId,
                                                "radius-server host " + hostIP
                                                + " key " + secretKey);
                                        if (!res.trim().equals("")) {
                                            excCodes
                                                .add(new Integer(
                                                        16));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(80)
                                                        + " for host "
                                                        + hostIP
                                                        + ", value: "
                                                        + secretKey
                                                        + ", error message: "
                                                        + res.trim());
                                        }
                                    } catch (CfgMgrException e) {
                                        excCodes
                                            .add(new Integer(
                                                    e.getExceptionCode()));
                                        excStrings
                                            .add(SecureAccessException
                                                    .getMessage(80)
                                                    + " for host "
                                                    + hostIP
                                                    + ", value: "
                                                    + radiusSettings.get("secretKey"));
                                    }
                                } catch (ClassCastException ex) {
                                    excCodes.add(new Integer(
                                                21));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(80)
                                                + " value: "
                                                + radiusSettings.get("secretKey"));

                                }
                            }

                            if (radiusSettings.containsKey("authPort")) {
                                try {

                                    int authPort = ((Integer) radiusSettings
                                            .get("authPort")).intValue();
                                    try {
                                        res = sendCLICommand(
                                                devId,
                                                "radius-server host " + hostIP
                                                + " auth-port " + authPort);
                                        if (!res.trim().equals("")) {
                                            excCodes
                                                .add(new Integer(
                                                        16));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(81)
                                                        + " for host "
                                                        + hostIP
                                                        + ", value: "
                                                        + authPort
                                                        + ", error message: "
                                                        + res.trim());
                                        }
                                    } catch (CfgMgrException e) {
                                        excCodes
                                            .add(new Integer(
                                                    e.getExceptionCode()));
                                        excStrings
                                            .add(SecureAccessException
                                                    .getMessage(81)
                                                    + " for host "
                                                    + hostIP
                                                    + ", value: "
                                                    + radiusSettings.get("authPort"));
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(
                                                21));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(81)
                                                + " value: "
                                                + radiusSettings.get("authPort"));

                                }
                            }

                            if (radiusSettings.containsKey("acctPort")) {
                                try {

                                    int acctPort = ((Integer) radiusSettings
                                            .get("acctPort")).intValue();
                                    try {
                                        res = sendCLICommand(
                                                devId,
                                                "radius-server host " + hostIP
                                                + " acct-port " + acctPort);
                                        if (!res.trim().equals("")) {
                                            excCodes
                                                .add(new Integer(
                                                        16));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(82)
                                                        + " for host "
                                                        + hostIP
                                                        + ", value: "
                                                        + acctPort
                                                        + ", error message: "
                                                        + res.trim());
                                        }
                                    } catch (CfgMgrException e) {
                                        excCodes
                                            .add(new Integer(
                                                    e.getExceptionCode()));
                                        excStrings
                                            .add(SecureAccessException
                                                    .getMessage(82)
                                                    + " for host "
                                                    + hostIP
                                                    + ", value: "
                                                    + radiusSettings.get("acctPort"));
                                    }
                                } catch (NumberFormatException ex) {
                                    excCodes.add(new Integer(
                                                21));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(82)
                                                + " value: "
                                                + radiusSettings.get("acctPort"));

                                }
                            }

                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(
                                        21));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(83)
                                        + " for host "
                                        + radiusSettings.get("hostIP"));

                        }
                    }

                    if (radiusSettings.containsKey("noHostIP")) {
                        try {
                            String hostIP = (String) radiusSettings
                                .get("noHostIP");
                            try {
                                res = sendCLICommand(
                                        devId,
                                        "no radius-server host " + hostIP);
                                if (!res.trim().equals("")) {
                                    excCodes
                                        .add(new Integer(
                                                16));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(84)
                                                + " for host "
                                                + hostIP
                                                + ", error message: "
                                                + res.trim());
                                }
                            } catch (CfgMgrException e) {
                                excCodes.add(new Integer(e.getExceptionCode()));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(84)
                                            + " for host "
                                            + radiusSettings.get("noHostIP"));
                            }

                            if (radiusSettings
                                    .containsKey("noSecretKey")) {
                                try {

                                    String secretKey = (String) radiusSettings
                                        .get("noSecretKey");
                                    try {
                                        res = sendCLICommand(
                                                devId,
                                                "no radius-server host "
                                                + hostIP + " key " + secretKey);
                                        if (!res.trim().equals("")) {
                                            excCodes
                                                .add(new Integer(
                                                        16));
                                            excStrings
                                                .add(SecureAccessException
                                                        .getMessage(85)
                                                        + " for host "
                                                        + hostIP
                                                        + ", value: "
                                                        + secretKey
                                                        + ", error message: "
                                                        + res.trim());
                                        }
                                    } catch (CfgMgrException e) {
                                        excCodes
                                            .add(new Integer(
                                                    e.getExceptionCode()));
                                        excStrings
                                            .add(SecureAccessException
                                                    .getMessage(85)
                                                    + " for host "
                                                    + hostIP
                                                    + ", value: "
                                                    + radiusSettings.get("noSecretKey"));
                                    }
                                } catch (ClassCastException ex) {
                                    excCodes.add(new Integer(
                                                21));
                                    excStrings
                                        .add(SecureAccessException
                                                .getMessage(85)
                                                + " value: "
                                                + radiusSettings.get("noSecretKey"));

                                }
                            }

                        } catch (ClassCastException e) {
                            excCodes.add(new Integer(
                                        21));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(84)
                                        + " for host "
                                        + radiusSettings.get("noHostIP"));

                        }
                    }

                    if (!radiusSettings.containsKey("noHostIP")
                            && !radiusSettings.containsKey("hostIP")) {
                        if (radiusSettings.containsKey("acctPort")
                                || radiusSettings.containsKey("authPort")
                                || radiusSettings.containsKey("secretKey")) {
                            // if any of those value exits then host id is mandatory
                            excCodes
                                .add(new Integer(
                                        10));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(86));
                        }
                    }
                }
            }

            if (values.containsKey("activateAuthenticator")) {
                try {
                    Boolean val = (Boolean) values
                        .get("activateAuthenticator");
                    if (val.booleanValue()) {

                        try {
                            res = sendCLICommand(
                                    devId,
                                    "aaa port-access authenticator active");
                            if (!res.trim().equals("")) {
                                excCodes
                                    .add(new Integer(
                                            16));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(87)
                                            + "- value: "
                                            + val
                                            + ", error message: "
                                            + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(87)
                                        + " - value "
                                        + values.get("activateAuthenticator"));
                        }
                    } else {
                        excCodes.add(new Integer(
                                    21));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(87)
                                    + "- value " + val);
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(
                                21));
                    excStrings
                        .add(SecureAccessException
                                .getMessage(87)
                                + "- value " + values.get("activateAuthenticator"));
                }

            }

            if (values.containsKey("inActivateAuthenticator")) {
                try {
                    Boolean val = (Boolean) values
                        .get("inActivateAuthenticator");
                    if (val.booleanValue()) {

                        try {
                            res = sendCLICommand(
                                    devId,
                                    "no aaa port-access authenticator active");
                            if (!res.trim().equals("")) {
                                excCodes
                                    .add(new Integer(
                                            16));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(88)
                                            + "- value: "
                                            + val
                                            + ", error message: "
                                            + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(88)
                                        + " - value "
                                        + values.get("inActivateAuthenticator"));
                        }
                    } else {
                        excCodes.add(new Integer(
                                    21));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(88)
                                    + "- value " + val);
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(
                                21));
                    excStrings
                        .add(SecureAccessException
                                .getMessage(88)
                                + "- value "
                                + values.get("inActivateAuthenticator"));
                }

            }

            if (values.containsKey("dhcpAddr")) {
                try {
                    String dhcpAddr = (String) values.get("dhcpAddr");
                    try {
                        res = sendCLICommand(
                                devId,
                                "aaa port-access web-based dhcp-addr "
                                + dhcpAddr);
                        if (!res.trim().equals("")) {
                            excCodes
                                .add(new Integer(
                                        16));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(89)
                                        + "- value: "
                                        + dhcpAddr
                                        + ", error message: "
                                        + res.trim());
                        }
                    } catch (CfgMgrException e) {
                        excCodes.add(new Integer(e.getExceptionCode()));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(89)
                                    + " - value "
                                    + values.get("dhcpAddr"));
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(
                                21));
                    excStrings
                        .add(SecureAccessException
                                .getMessage(89)
                                + " - value " + values.get("dhcpAddr"));
                }

            }

            if (values.containsKey("dhcpLease")) {
                try {
                    int dhcpLease = ((Integer) values
                            .get("dhcpLease")).intValue();
                    try {
                        res = sendCLICommand(
                                devId,
                                "aaa port-access web-based dhcp-lease "
                                + dhcpLease);
                        if (!res.trim().equals("")) {
                            excCodes
                                .add(new Integer(
                                        16));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(90)
                                        + "- value: "
                                        + dhcpLease
                                        + ", error message: "
                                        + res.trim());
                        }
                    } catch (CfgMgrException e) {
                        excCodes.add(new Integer(e.getExceptionCode()));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(90)
                                    + " - value "
                                    + values.get("dhcpLease"));
                    }
                } catch (NumberFormatException e) {
                    excCodes.add(new Integer(
                                21));
                    excStrings
                        .add(SecureAccessException
                                .getMessage(90)
                                + " - value " + values.get("dhcpLease"));
                }

            }

            if (values.containsKey("addrFormat")) {
                try {
                    int format = ((Integer) values
                            .get("addrFormat")).intValue();
                    String formatStr = "";
                    switch (format) {
                        case 1 :
                            formatStr = "no-delimiter";
                            break;
                        case 2 :
                            formatStr = "single-dash";
                            break;
                        case 3 :
                            formatStr = "multi-dash";
                            break;
                        case 4 :
                            formatStr = "multi-colon";
                            break;
                        case 5 :
                            formatStr = "no-delimiter-uppercase";
                            break;
                        case 6 :
                            formatStr = "single-dash-uppercase";
                            break;
                        case 7 :
                            formatStr = "multi-dash-uppercase";
                            break;
                        case 8 :
                            formatStr = "multi-colon-uppercase";
                            break;
                    }
                    if (!formatStr.equals("")) {
                        try {
                            res = sendCLICommand(devId,
                                    "aaa port-access mac-based addr-format "
                                    + formatStr);
                            if (!res.trim().equals("")) {
                                excCodes
                                    .add(new Integer(
                                            16));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(91)
                                            + "- value: "
                                            + formatStr
                                            + ", error message: "
                                            + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(91)
                                        + "- value "
                                        + values.get("addrFormat"));
                        }
                    } else {
                        excCodes.add(new Integer(
                                    21));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(91)
                                    + "- value " + values.get("addrFormat"));
                    }
                } catch (NumberFormatException e) {
                    excCodes.add(new Integer(
                                21));
                    excStrings
                        .add(SecureAccessException
                                .getMessage(91)
                                + "- value " + values.get("addrFormat"));
                }

            }

            if (values.containsKey("enableAccounting")) {
                try {
                    Boolean val = (Boolean) values
                        .get("enableAccounting");
                    if (val.booleanValue()) {

                        try {
                            res = sendCLICommand(devId,
                                    "aaa accounting network start-stop radius");
                            if (!res.trim().equals("")) {
                                excCodes
                                    .add(new Integer(
                                            16));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(198)
                                            + " value "
                                            + val
                                            + ", error message: "
                                            + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(198)
                                        + " value "
                                        + values.get("enableAccounting"));
                        }
                    } else {
                        excCodes.add(new Integer(
                                    21));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(198)
                                    + " value " + val);
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(
                                21));
                    excStrings
                        .add(SecureAccessException
                                .getMessage(198)
                                + " value "
                                + values.get("enableAccounting"));
                }

            }

            if (values.containsKey("disableAccounting")) {
                try {
                    Boolean val = (Boolean) values
                        .get("disableAccounting");
                    if (val.booleanValue()) {

                        try {
                            res = sendCLICommand(devId,
                                    "no aaa accounting network");
                            if (!res.trim().equals("")) {
                                excCodes
                                    .add(new Integer(
                                            16));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(197)
                                            + " value "
                                            + val
                                            + ", error message: "
                                            + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(197)
                                        + " value "
                                        + values.get("disableAccounting"));
                        }
                    } else {
                        excCodes.add(new Integer(
                                    21));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(197)
                                    + " value " + val);
                    }
                } catch (ClassCastException e) {
                    excCodes.add(new Integer(
                                21));
                    excStrings
                        .add(SecureAccessException
                                .getMessage(197)
                                + " value "
                                + values.get("disableAccounting"));
                }

            }

            if (values.containsKey("802_1xAuthProtocol")) {
                try {
                    int format = ((Integer) values
                            .get("802_1xAuthProtocol")).intValue();
                    String formatStr = "";
                    switch (format) {
                        case 1 :
                            formatStr = "local";
                            break;
                        case 2 :
                            formatStr = "chap-radius";
                            break;
                        case 3 :
                            formatStr = "eap-radius";
                            break;
                    }
                    if (!formatStr.equals("")) {
                        try {
                            res = sendCLICommand(devId,
                                    "aaa authentication port-access " + formatStr);
                            if (!res.trim().equals("")) {
                                excCodes
                                    .add(new Integer(
                                            16));
                                excStrings
                                    .add(SecureAccessException
                                            .getMessage(199)
                                            + "- value: "
                                            + formatStr
                                            + ", error message: "
                                            + res.trim());
                            }
                        } catch (CfgMgrException e) {
                            excCodes.add(new Integer(e.getExceptionCode()));
                            excStrings
                                .add(SecureAccessException
                                        .getMessage(199)
                                        + "- value "
                                        + values.get("802_1xAuthProtocol"));
                        }
                    } else {
                        excCodes.add(new Integer(
                                    21));
                        excStrings
                            .add(SecureAccessException
                                    .getMessage(199)
                                    + "- value " + values.get("802_1xAuthProtocol"));
                    }
                } catch (NumberFormatException e) {
                    excCodes.add(new Integer(
                                21));
                    excStrings
                        .add(SecureAccessException
                                .getMessage(199)
                                + "- value " + values.get("802_1xAuthProtocol"));
                }

            }

            try{
                res = sendCLICommand(devId,"write memory");
            }catch(CfgMgrException e){
                excCodes.add(new Integer(e.getExceptionCode()));
                excStrings.add("write memory - error message: " + e.getMessage());
            }
            } finally {
                closeCLISession();
            }
            if ((excCodes.size() == excStrings.size())
                    && (excStrings.size() > 0)) {
                int iCode[] = new int[excStrings.size()];
                String ctxt[] = new String[excStrings.size()];
                for (int i = 0; i < excStrings.size(); i++) {
                    iCode[i] = ((Integer) excCodes.elementAt(i)).intValue();
                    ctxt[i] = new String((String) excStrings
                            .elementAt(i));

                }
                SecureAccessException sae = new SecureAccessException(
                        iCode, ctxt);
                throw sae;
            }
        }
    }


    @Override
    protected String parseAuthenticatorStatistics(String portName, String response, int row) throws IOException
    {
        String res = "";
        if (response == null)
            return res;

        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        boolean access = false;
        String port = "",frame="";
        String macAddr = "";
        while (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(res);
            while (strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if (strTokenizerLine.hasMoreElements()) {
                     frame = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") && frame.equalsIgnoreCase("MAC")){
                    access = true;
                    break;
                }
            }
            if (access)
                break;
        }
        if (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            if (res.indexOf("--") == -1) {
                while (strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    if (res.trim().startsWith("-")) {
                        res = prevToken.trim()+res.trim();
                        access = false;
                        break;
                    }
                }

            }
            int[] position = tokenDelimFind(res);
            while (strTokenizer.hasMoreElements()) {
                if (!access) {
                    res = strTokenizer.nextToken().trim();
                    if (!strTokenizer.hasMoreElements())
                        break;
                    res = res + strTokenizer.nextToken().trim();
                } else
                    res = strTokenizer.nextToken();

                StringTokenizer strTokenizerLine = new StringTokenizer(
                        res);
                int i = 0;
                if (!strTokenizerLine.hasMoreElements())
                    continue;
                while (strTokenizerLine.hasMoreElements()
                        && (i < position.length)) {
                    port = res.substring(position[i],position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "port: " + port, m_t);

                    macAddr = res.substring(position[i],position[i + 1]).trim();
                    i = i + 1;
                    trace(8,"\t macAddr: " + macAddr, m_t);
                    if(port.equalsIgnoreCase(portName)){
                        return macAddr;
                    }
                    else
                        macAddr = "";
                    // one entry per line
                    i = position.length;
                }
            }
        }
        return macAddr;
    }


    @Override
    protected HashMap parseAuthenticatorInfo(String response) throws IOException {
        HashMap authPortList = new HashMap();
        if (response == null)
            return authPortList;
        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        String res = "";
        boolean access = false;
        String state = "", port = "", vlan = "",cos="",rateLimit="";
        String ifAlphaMerged = "", client = "";

        while (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            StringTokenizer strTokenizerLine = new StringTokenizer(
                    res);
            while (strTokenizerLine.hasMoreElements()) {
                port = strTokenizerLine.nextToken();
                if (strTokenizerLine.hasMoreElements()) {
                    state = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") && state.equalsIgnoreCase("status")) {
                    access = true;
                    ifAlphaMerged = res;
                    break;
                }
            }
            if (access)
                break;
        }
        if (strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            int[] position = tokenDelimFind(res);
            int totalTokens = position.length;

            while (strTokenizer.hasMoreElements()) {
                res = strTokenizer.nextToken();
                StringTokenizer strTokenizerLine = new StringTokenizer(res);
                PortAuthInfo p = new PortAuthInfo();
                int i = 0;
                if (!strTokenizerLine.hasMoreElements())
                    return authPortList;
                while (strTokenizerLine.hasMoreElements()
                        && (i < position.length)) {
                    port = res.substring(position[i], position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "port: " + port, m_t);

                    HashMap portAuthCollection = (HashMap) authPortList.get(port);
                    if (portAuthCollection == null) {
                        portAuthCollection = new HashMap();
                    }
                    p.setPortName(port);
                    try {
                        HashMap mp = this.getPortIndexDescrMap();

                        Integer in = (Integer) mp.get(port);
                        String indexStr = in.toString();
                        int index = Integer.parseInt(indexStr);
                        p.setPortIndex(index);
                    } catch (Exception e) {
                        // nothing to do in this case
                    }

                    state = res.substring(position[i], position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "\t status: " + state, m_t);

                    int status = state.equalsIgnoreCase("open") ? 1 :
                        state.equalsIgnoreCase("authenticating") ? 3 :
                            state.equalsIgnoreCase("closed") ? 2 : 0;

                    p.setAuthStatus(status);

                    vlan = res.substring(position[i], position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "\t Current VLAN ID: " + vlan, m_t);

                    try {
                        p.setVlanId(new Integer(vlan));
                    } catch (NumberFormatException n) {
                    }

                    cos = res.substring(position[i], position[i + 1]).trim();
                    i = i + 1;
                    trace(8, "\t Current Port CoS: " + cos, m_t);

                    try {
                        if (!cos.equalsIgnoreCase("No-override"))
                            p.setQos(new Integer(cos));
                        else
                            p.setQos(-3);
                    } catch (NumberFormatException n) {
                    }
                    client = res.substring(position[i]).trim();
                    i = i + 1;
                    trace(8, "Radius ACL Applied ?: " + client, m_t);

                    if (client.equalsIgnoreCase("yes")) {
                        p.setHasAcl(true);
                        String aclString =
                            sendCLICommand(this.cli.getDevID(), "show access-list radius " + port);
                        trace(8, "ACL String:" + aclString + "*", m_t);
                        p.setAclString(aclString);
                    } else
                        p.setHasAcl(false);

                    p.setAuthType(1);
                    portAuthCollection.put(1, p);
                    authPortList.put(p.getPortName(), portAuthCollection);
                }
            }
        }
        return authPortList;
    }
}
