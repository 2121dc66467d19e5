/*
 * Holds one call's target, method name and parsed parameters for AppContainer.call, and collects
 * the ErrCode and ErrInfo written into the Result XML. Argument types and values are both read
 * from ParameterInfos by the same index, so they line up for reflection.
 */
package com.selnozo.Biz.AppContainer;

import com.selnozo.context.ContextRegistry;

import java.util.ArrayList;
import java.util.List;

class InvokerInfo {
    public String SessionId;
    public String NS;
    public String ComponentId;
    public String MethodName;
    public List<ParameterInfo> ParameterInfos;
    public String origParameterStruct;
    public String ErrCode;
    public String ErrInfo = "";
    /**
     * call overwrites this default with the request's ClientVersion before the field is read.
     */
    public int ClientVer = ClientVersion.SL4_SYNC;
    public String callbackMethodId;
    private Object servPOCO;

    public InvokerInfo() {
        ParameterInfos = new ArrayList<ParameterInfo>();
        ErrCode = "-9";
    }

    public Class<?>[] getArgumentTypes() throws Exception {
        List<Class<?>> types = new ArrayList<Class<?>>();

        for (int i = 0; i < ParameterInfos.size(); i++) {
            types.add(ParameterInfos.get(i).GetKx73Type());
        }
        return types.toArray(new Class[types.size()]);
    }

    public Object[] getParameters() {
        List<Object> objs = new ArrayList<Object>();

        for (int i = 0; i < ParameterInfos.size(); i++) {
            objs.add(ParameterInfos.get(i).getValue());
        }
        return objs.toArray();
    }

    /**
     * The component is fetched from ContextRegistry once, under "Default" and ComponentId, and
     * then cached, so call's method lookup and invoke use the same instance.
     */
    public Object getTargetObject() {
        if (servPOCO == null)
            servPOCO = ContextRegistry.getObject("Default", ComponentId);
        return servPOCO;
    }
}
