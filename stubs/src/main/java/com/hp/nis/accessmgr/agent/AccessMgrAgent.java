/*
 * Stand-in for the access-manager host: the short example that does the host's part for a run of
 * jobs on one device.
 *
 *     AccessMgrAgent <address> <driver class> <job method> [args...] [+ <job method> [args...]]...
 *
 * It builds a DevID for the address (settings: -Dsnmp.read, -Dsnmp.write, -Dsnmp.version,
 * -Dcli.user, -Dcli.password, -Dcli.mode=ssh; -Dfirmware is the version myDevice reads), creates
 * the driver (a simple name is looked up in com.hp.nis.drivers.accessmgr), calls initialize and
 * setTracer and hands it the port index map (ifDescr -> ifIndex), then calls the named methods of
 * AccessManagerDriverIF in order with the DevID and the arguments; for a VTDriverIF driver init
 * before the first and cleanup after the last, else keepCLISessionAlive(false) and closeCLISession
 * after the last or a failed one. Arguments: String, String[] (all the rest, two or
 * more; one argument runs the String form), int, boolean; a port list is comma-separated; a
 * blocked host is given by its address; a map of values is given as key=value arguments (dots
 * name nested maps, \. is a dot inside a name, a number part makes a list in number order: of
 * maps, or a String[] of plain values; a value is a String, int:N an Integer, bool:true a Boolean). A parameter of another
 * type takes the latest earlier result of the run that fits it (with none: an empty map, a new
 * DevSecInfo, else null). Each result is printed; a failed job prints the exception and exits 1.
 */
package com.hp.nis.accessmgr.agent;

import com.hp.jcore.util.PropertyDB;
import com.hp.nis.accessmgr.common.DevSecInfo;
import com.hp.nis.accessmgr.common.SecureAccessException;
import com.hp.nis.accessmgr.common.VTBlockedHostInfo;
import com.hp.nis.accessmgr.common.VTException;
import com.hp.nis.accessmgr.driver.AccessManagerDriverIF;
import com.hp.nis.accessmgr.driver.VTDriverIF;
import com.hp.nis.doloader.CfgMgrException;
import com.hp.nis.doloader.DevID;
import com.hp.nis.doloader.DeviceDataIF;
import com.hp.nis.drivers.util.GenDevice;
import com.procurve.netmgmt.core.fsnmp.Msg;
import com.procurve.netmgmt.core.fsnmp.WalkTable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class AccessMgrAgent {
    private static final String IF_DESCR = ".1.3.6.1.2.1.2.2.1.2";

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: AccessMgrAgent <address> <driver class> <job method> [args...]"
                    + " [+ <job method> [args...]]...");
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
        List<String[]> jobs = new ArrayList<>();
        for (int from = 2, to; from < args.length; from = to + 1) {
            to = from;
            while (to < args.length && !args[to].equals("+"))
                to++;
            jobs.add(Arrays.copyOfRange(args, from, to));
        }
        List<Object> results = new ArrayList<>();
        try {
            if (driver instanceof VTDriverIF) {
                VTDriverIF vt = (VTDriverIF) driver;
                vt.initialize(new PropertyDB());
                vt.init(devId, null);
                try {
                    for (String[] job : jobs)
                        run(VTDriverIF.class, vt, job, null, results, jobs.size());
                } finally {
                    vt.cleanup();
                }
            } else {
                AccessManagerDriverIF am = (AccessManagerDriverIF) driver;
                am.initialize(new PropertyDB());
                am.setTracer(AccessMgrLoggerService.getSecurityLogger());
                HashMap<String, Integer> portIndex = portIndexDescrMap(devId);
                if (portIndex != null)
                    am.setPortIndexDescrMap(portIndex);
                try {
                    for (String[] job : jobs)
                        run(AccessManagerDriverIF.class, am, job, devId, results, jobs.size());
                } finally {
                    am.keepCLISessionAlive(false);
                    am.closeCLISession();
                }
            }
        } catch (InvocationTargetException e) {
            printFailure(e.getCause());
            System.exit(1);
        } catch (VTException e) {
            printFailure(e);
            System.exit(1);
        }
    }

    /** The host's port index map: ifDescr -> ifIndex, or null when the walk fails. */
    private static HashMap<String, Integer> portIndexDescrMap(DevID devId) {
        var device = new GenDevice() {
            WalkTable walk() throws IOException {
                open(devId);
                Msg req = m_snmp.createMsg(m_ftarget);
                req.getPdu().addOid(IF_DESCR);
                return m_snmp.walk(m_ftarget, req);
            }
        };
        try {
            WalkTable walk = device.walk();
            if (walk == null || !walk.getEndMsg().isOk())
                return null;
            HashMap<String, Integer> map = new HashMap<>();
            for (int row = 0; row < walk.getNumRows(); row++) {
                String oid = walk.getOid(row, 0).asOidString();
                map.put(walk.getVal(row, 0).asString(), Integer.valueOf(oid.substring(oid.lastIndexOf('.') + 1)));
            }
            return map;
        } catch (IOException e) {
            return null;
        } finally {
            device.close();
        }
    }

    /** Runs one job (method name and its arguments), prints its result and keeps it for later jobs. */
    private static void run(Class<?> type, Object driver, String[] job, DevID devId, List<Object> results,
            int jobCount) throws Exception {
        if (jobCount > 1)
            System.out.println("== " + String.join(" ", job));
        Object result = call(type, driver, job[0], devId, Arrays.copyOfRange(job, 1, job.length), results);
        results.add(result);
        print(result, "");
    }

    /** Calls the first method of that name whose parameters take the arguments exactly. */
    private static Object call(Class<?> type, Object driver, String name, DevID devId, String[] args,
            List<Object> results) throws Exception {
        for (Method m : type.getMethods()) {
            Object[] values = m.getName().equals(name) ? convert(m.getParameterTypes(), devId, args, results) : null;
            if (values != null) {
                Object result = m.invoke(driver, values);
                return m.getReturnType() == void.class ? "done" : result;
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length + " argument(s)");
    }

    private static Object[] convert(Class<?>[] types, DevID devId, String[] args, List<Object> results) {
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == DevID.class) {
                values[i] = devId;
            } else if (t == DeviceDataIF.class) {
                values[i] = (DeviceDataIF) index -> index == 15 ? System.getProperty("firmware") : null;
            } else if (t == Map.class) {
                values[i] = valuesMap(Arrays.copyOfRange(args, next, args.length));
                next = args.length;
            } else if (t == String[].class) {
                // one argument runs the String form of the job
                if (args.length - next < 2)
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
                for (Object r : results)
                    if (t.isInstance(r))
                        values[i] = r;
                if (values[i] == null && t == HashMap.class)
                    values[i] = new HashMap();
                else if (values[i] == null && t == DevSecInfo.class)
                    values[i] = new DevSecInfo();
            }
        }
        return next == args.length ? values : null;
    }

    /** The values map from key=value arguments. */
    private static Map valuesMap(String[] args) {
        Map root = new HashMap();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq < 0)
                throw new IllegalArgumentException("not key=value: " + arg);
            String[] path = arg.substring(0, eq).split("(?<!\\\\)\\.");
            Map map = root;
            for (int i = 0; i < path.length - 1; i++) {
                // a number part makes a list, kept by number until the end
                boolean list = path[i + 1].matches("\\d+");
                map = (Map) map.computeIfAbsent(key(path[i]), k -> list ? new TreeMap() : new HashMap());
            }
            String value = arg.substring(eq + 1);
            map.put(key(path[path.length - 1]), value.startsWith("int:") ? Integer.valueOf(value.substring(4))
                    : value.startsWith("bool:") ? Boolean.valueOf(value.substring(5)) : value);
        }
        return (Map) lists(root);
    }

    private static Object key(String part) {
        return part.matches("\\d+") ? Integer.valueOf(part) : part.replace("\\.", ".");
    }

    private static Object lists(Object value) {
        if (value instanceof TreeMap) {
            Collection entries = ((TreeMap) value).values();
            if (!(entries.iterator().next() instanceof Map))
                return entries.toArray(new String[0]);
            List list = new ArrayList();
            for (Object o : entries)
                list.add(lists(o));
            return list;
        }
        if (value instanceof Map)
            ((Map<Object, Object>) value).replaceAll((k, v) -> lists(v));
        return value;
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
