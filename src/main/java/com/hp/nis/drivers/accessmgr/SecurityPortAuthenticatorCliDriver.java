package com.hp.nis.drivers.accessmgr;

import com.hp.nis.doloader.DeviceDataIF;

import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Claims every device and overrides only the statistics parser that looks up a session's MAC
 * address.
 */
public class SecurityPortAuthenticatorCliDriver extends SecurityCommonCliDriver
{
    @Override
    public boolean myDevice(DeviceDataIF devIf)
    {
        return true;
    }

    /**parseAuthenticatorStatistics
    * Parses the response of the authenticator statistics command and returns
    * the MAC address listed for the specified port, or an empty string if
    * none is found.
    * @param portName String
    * @param response String
    * @param row int
    * @return String
    */

    @Override
    protected String parseAuthenticatorStatistics(String portName,
                                                  String response,
                                                  int row) throws IOException
    {
        // Returns "" on null input, on a missing "Port MAC" header, or when no row names portName;
        // the row argument is not used.
        String res = "";

        if (response == null) {
            return res;
        }

        StringTokenizer strTokenizer = new StringTokenizer(response, "\r");
        StringTokenizer strTokenizerLine = null;
        boolean access = false;

        String port = "";
        String frame = "";
        String macAddr = "";

        while(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();
            strTokenizerLine = new StringTokenizer(res);
            while(strTokenizerLine.hasMoreElements()) {
                port  = strTokenizerLine.nextToken();
                if(strTokenizerLine.hasMoreElements()) {
                    frame = strTokenizerLine.nextToken();
                }
                if (port.equalsIgnoreCase("port") &&
                    frame.equalsIgnoreCase("MAC"))
                {
                    access = true;
                    break;
                }

            }
            if (access) {
                break;
            }
        }

        // now tokenize the next line to get the delimiter. Use this to read
        // and fill in the port details.
        if(strTokenizer.hasMoreElements()) {
            res = strTokenizer.nextToken();

            // Handling special case where the column headings span multiple lines

            if (res.indexOf("--") == -1)   // line doesn't contain "--" characters
            {
                // Without a "--" layout line, the first later line starting with "-" is joined to
                // the trimmed line before it, and each data row then spans two lines.
                while(strTokenizer.hasMoreElements()) {
                    String prevToken = res;
                    res = strTokenizer.nextToken();
                    if (res.trim().startsWith("-")) {
                        // merge this current token with the previous one
                        // append the current line to the previous line
                        res = prevToken.trim() + res.trim();
                        access = false;     // headings span multiple lines
                        break;
                    }
                }
            }

            int[] position = tokenDelimFind(res);
            while(strTokenizer.hasMoreElements()) {
                if (access) // headings on a single line
                    res = strTokenizer.nextToken();
                else        // Headings split into multiple lines
                    res = strTokenizer.nextToken().trim() + (strTokenizer.hasMoreElements() ? strTokenizer.nextToken().trim() : ""); //appending 2 lines into one line

                strTokenizerLine = new StringTokenizer(res);
                int i = 0;//index in position array
                // Blank lines are skipped instead of ending the table.
                if(!strTokenizerLine.hasMoreElements()) {
                    continue;
                }
                if(strTokenizerLine.hasMoreElements() &&
                      i < position.length && res.length() >= position[i+2])
                {
                    port = res.substring(position[i], position[i+1]).trim();
                    i++;//get port name;
                    trace(8,"port: "+ port,m_t);

                    macAddr = res.substring(position[i], position[i+1]).trim();
                    i++;//get MAC address;
                    trace(8,"\t macAddr: "+ macAddr,m_t);

                    // The first case-insensitive port match wins.
                    if (port.equalsIgnoreCase(portName)) {
                        return macAddr;
                    }
                    else
                    macAddr = "";
                }
            }

        }
        return macAddr;
    }
}
