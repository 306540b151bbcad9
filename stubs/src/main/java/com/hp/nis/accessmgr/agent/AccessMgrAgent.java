/*
 * Stand-in for the access-manager host: the short example that does the host's part for one job.
 *
 *     AccessMgrAgent <address> <driver class> <job method> [args...]
 *
 * It builds a DevID for the address (settings: -Dsnmp.read, -Dsnmp.write, -Dsnmp.version,
 * -Dcli.user, -Dcli.password, -Dcli.mode=ssh), creates the driver (a simple name is looked up in
 * com.hp.nis.drivers.accessmgr), calls initialize and setTracer, then the named method of
 * AccessManagerDriverIF with the DevID and the arguments, or for a VTDriverIF driver init, the
 * method and cleanup. Arguments: String, String[] (all the rest), int, boolean; a port list is
 * comma-separated; a map parameter gets an empty map, a DevSecInfo null; a blocked host is given
 * by its address. The result is printed; a failed job prints the exception and exits 1.
 */
package com.hp.nis.accessmgr.agent;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.VTBlockedHostInfo;
import com.hp.nis.accessmgr.common.VTException;
import com.hp.nis.accessmgr.driver.AccessManagerDriverIF;
import com.hp.nis.accessmgr.driver.VTDriverIF;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class AccessMgrAgent {

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: AccessMgrAgent <address> <driver class> <job method> [args...]");
            System.exit(2);
        }
        DevID devId = new DevID(InetAddress.getByName(args[0]), null);
        devId.setActiveSnmpVersion(Integer.getInteger("snmp.version", 2));
        devId.setSnmpReadCommName(System.getProperty("snmp.read", "public"));
        devId.setSnmpWriteCommName(System.getProperty("snmp.write", "private"));
        String user = System.getProperty("cli.user", "manager");
        String password = System.getProperty("cli.password", "manager");
        devId.setCliParameters(user, password, user, password, System.getProperty("cli.mode", ""));

        String className = args[1].contains(".") ? args[1] : "com.hp.nis.drivers.accessmgr." + args[1];
        Object driver = Class.forName(className).getDeclaredConstructor().newInstance();
        String[] jobArgs = Arrays.copyOfRange(args, 3, args.length);
        try {
            if (driver instanceof VTDriverIF) {
                VTDriverIF vt = (VTDriverIF) driver;
                vt.initialize(new PropertyDB());
                vt.init(devId, null);
                try {
                    print(call(VTDriverIF.class, vt, args[2], null, jobArgs), "");
                } finally {
                    vt.cleanup();
                }
            } else {
                AccessManagerDriverIF am = (AccessManagerDriverIF) driver;
                am.initialize(new PropertyDB());
                am.setTracer(AccessMgrLoggerService.getSecurityLogger());
                print(call(AccessManagerDriverIF.class, am, args[2], devId, jobArgs), "");
            }
        } catch (InvocationTargetException e) {
            printFailure(e.getCause());
            System.exit(1);
        } catch (VTException e) {
            printFailure(e);
            System.exit(1);
        }
    }

    /** Calls the first method of that name whose parameters take the arguments exactly. */
    private static Object call(Class<?> type, Object driver, String name, DevID devId, String[] args)
            throws Exception {
        for (Method m : type.getMethods()) {
            Object[] values = m.getName().equals(name) ? convert(m.getParameterTypes(), devId, args) : null;
            if (values != null) {
                Object result = m.invoke(driver, values);
                return m.getReturnType() == void.class ? "done" : result;
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length + " argument(s)");
    }

    private static Object[] convert(Class<?>[] types, DevID devId, String[] args) {
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == DevID.class) {
                values[i] = devId;
            } else if (Map.class.isAssignableFrom(t)) {
                values[i] = new HashMap();
            } else if (t == String[].class) {
                if (next >= args.length)
                    return null;
                values[i] = Arrays.copyOfRange(args, next, args.length);
                next = args.length;
            } else if (t == String.class || t == int.class || t == boolean.class || t == Vector.class
                    || t == VTBlockedHostInfo.class) {
                if (next >= args.length)
                    return null;
                String arg = args[next++];
                if (t == int.class) {
                    values[i] = Integer.valueOf(arg);
                } else if (t == boolean.class) {
                    values[i] = Boolean.valueOf(arg);
                } else if (t == Vector.class) {
                    values[i] = new Vector<String>(arg.isEmpty() ? Arrays.<String>asList() : Arrays.asList(arg.split(",")));
                } else if (t == VTBlockedHostInfo.class) {
                    VTBlockedHostInfo host = new VTBlockedHostInfo();
                    host.setblockIPaddr(arg);
                    values[i] = host;
                } else {
                    values[i] = arg;
                }
            } else {
                values[i] = null;
            }
        }
        return next == args.length ? values : null;
    }

    private static void print(Object result, String indent) {
        if (result instanceof Map) {
            for (Object o : ((Map) result).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                System.out.println(indent + e.getKey() + ":");
                print(e.getValue(), indent + "  ");
            }
        } else if (result instanceof Collection) {
            for (Object o : (Collection) result)
                print(o, indent);
        } else if (result instanceof Object[]) {
            for (Object o : (Object[]) result)
                print(o, indent);
        } else if (result instanceof int[]) {
            System.out.println(indent + Arrays.toString((int[]) result));
        } else {
            System.out.println(indent + result);
        }
    }

    private static void printFailure(Throwable t) {
        System.out.println("FAILED: " + t);
        if (t instanceof SecureAccessException) {
            SecureAccessException sae = (SecureAccessException) t;
            System.out.println("codes: " + Arrays.toString(sae.getErrorCodes()));
            System.out.println(sae.getErrorMessage());
        } else if (t instanceof VTException) {
            System.out.println("code: " + ((VTException) t).getExceptionCode());
        } else if (t instanceof CfgMgrException) {
            System.out.println("code: " + ((CfgMgrException) t).getExceptionCode());
        }
    }
}
