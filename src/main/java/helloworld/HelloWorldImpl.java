/*
 * Dispatches remote calls to services looked up by name in the "Default" ContextRegistry. invoke2
 * reads a 4-byte big-endian length followed by that many serialized parameter bytes, deserializes
 * them with Util, and returns the result serialized the same way; a byte[] result is passed
 * through raw. invoke3 takes JSON parameters joined by "###" and returns JSON. Both pick the
 * target with findMethod, which tries the exact signature first and then the closest match.
 */
package helloworld;

import com.lorlavo.vo.serialize.internal.Util;
import com.selnozo.context.ContextRegistry;
import com.norlario.util.JSONTools;

import java.lang.reflect.Method;
import java.util.Collection;

import org.springframework.util.MethodInvoker;

public class HelloWorldImpl implements HelloWorld {
    public byte[] invoke2(String serviceName, String methodName, byte[] reqdata) {
        try {
            // the first 4 bytes hold the length of the serialized parameters
            byte[] lengthBytes = intToByteArray(0);
            System.arraycopy(reqdata, 0, lengthBytes, 0, lengthBytes.length);
            int paramListLength = byteArrayToInt(lengthBytes);
            byte[] paramList = new byte[paramListLength];
            if (paramListLength > 0) {
                System.arraycopy(reqdata, lengthBytes.length, paramList, 0, paramListLength);
            }
            Object service = ContextRegistry.getObject("Default", serviceName);
            return invokeSerialized(service, methodName, paramList);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    private static byte[] invokeSerialized(Object service, String methodName, byte[] paramList) {
        Object deserialized = Util.toObject(paramList);
        // A null deserialization means a call with no arguments; a single non-array object becomes
        // the only argument.
        if (deserialized == null) {
            deserialized = new Object[0];
        }
        Object[] params;
        if (!deserialized.getClass().isArray()) {
            params = new Object[1];
            params[0] = deserialized;
        } else {
            params = (Object[]) deserialized;
        }

        Class[] argsClass = new Class[params.length];
        for (int i = 0; i < argsClass.length; i++) {
            // A null argument is typed as Object, which usually makes the exact lookup fail and
            // sends the call to the weighted search.
            argsClass[i] = (params[i] == null) ? Object.class : params[i].getClass();
        }

        try {
            Method method = findMethod(service.getClass(), methodName, argsClass, params);
            Object rsObj = method.invoke(service, params);
            if (rsObj instanceof byte[]) {
                return (byte[]) rsObj;
            }

            return Util.toByteArray(rsObj);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The public method of clazz named methodName for the arguments: the one with exactly the
     * arguments' classes, else the closest whose parameters (primitive, interface or supertype)
     * take the arguments, null included.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class[] argsClass, Object[] args) throws NoSuchMethodException {
        try {
            return clazz.getMethod(methodName, argsClass);
        } catch (NoSuchMethodException noSuchExe) {
            Method found = null;
            int foundWeight = Integer.MAX_VALUE;
            for (Method candidate : clazz.getMethods()) {
                if (candidate.getName().equals(methodName) && candidate.getParameterCount() == args.length) {
                    // Integer.MAX_VALUE marks a candidate whose parameters do not take the
                    // arguments. The strict comparison means such a candidate is never picked, and
                    // on a tie the earlier one wins.
                    int weight = MethodInvoker.getTypeDifferenceWeight(candidate.getParameterTypes(), args);
                    if (weight < foundWeight) {
                        found = candidate;
                        foundWeight = weight;
                    }
                }
            }
            if (found == null) {
                throw noSuchExe;
            }
            return found;
        }
    }

    private static final byte[] intToByteArray(int value) {
        return new byte[]{
                    (byte) (value >>> 24),
                    (byte) (value >>> 16),
                    (byte) (value >>> 8),
                    (byte) value};
    }

    private static final int byteArrayToInt(byte[] b) {
        // The top byte needs no mask because shifting it by 24 drops its sign-extended bits;
        // masking the others stops a byte such as 0x80 from widening to 0xFFFFFF80. Example:
        // {0,0,1,44} gives 256 + 44 = 300.
        return b[0] << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF);
    }

    public String invoke3(String serviceName, String methodName, String jsons) {
        System.out.println("--> serviceId=" + serviceName + ", method=" + methodName + ", jsons=" + jsons);
        Object[] params = new Object[0];
        Object service = ContextRegistry.getObject("Default", serviceName);
        if(jsons!=null && !jsons.equals("no param")) {
            // The -1 limit keeps trailing empty pieces, so "a###" yields two parameters.
            String[] jsonParams = jsons.split("###", -1);
            params = new Object[jsonParams.length];
            for (int i = 0; i < jsonParams.length; i++) {
                params[i] = JSONTools.toJava(jsonParams[i]);
            }
        }
        Class[] argsClass = new Class[params.length];
        for (int i = 0; i < argsClass.length; i++) {
            // Integer and Boolean values are typed as int and boolean, so the exact lookup matches
            // methods declared with primitive parameters.
            if (params[i] instanceof Integer) {
                argsClass[i] = int.class;
            } else if (params[i] instanceof Boolean) {
                argsClass[i] = boolean.class;
            } else {
                argsClass[i] = (params[i] == null) ? Object.class : params[i].getClass();
            }
        }

        try {
            Method method = findMethod(service.getClass(), methodName, argsClass, params);
            Object rsObj = method.invoke(service, params); 
            String jsonString = JSONTools.toJson(rsObj);
            System.out.println("<-- jsons=" + jsonString);
            return jsonString;
        } catch (NoSuchMethodException noSuchExe) {
            // retry with the first interface of collection arguments
            boolean bchanged=false;
            Method method=null;
            for(int i=0; i<argsClass.length; i++){
                if(params[i] instanceof Collection) {
                    // Example: java.util.ArrayList gives List, its first declared interface, so a
                    // method declared with a List parameter is found by exact lookup.
                    argsClass[i]=argsClass[i].getInterfaces()[0];
                    bchanged=true;
                }
            }
            if(bchanged){
                try {
                method = service.getClass().getMethod(methodName, argsClass);
                Object rsObj = method.invoke(service, params); 
                String jsonString = JSONTools.toJson(rsObj);
                System.out.println("<-- jsons=" + jsonString);
                return jsonString;                
                } catch (Exception e) {
                    e.printStackTrace();
                }              
            }
            
            if(method==null) {
                noSuchExe.printStackTrace();
            }
            // Every failure path ends by returning an empty string rather than throwing, so
            // callers get "" instead of an exception.
            return "";       
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    

}
