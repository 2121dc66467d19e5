/*
 * One request and response envelope that AppContainer's listener converts to and from XML with
 * XmlUtil. The same instance carries the request in and, once XmlRepSDO and isValid are set,
 * carries the reply back out.
 */
package com.selnozo.Biz.AppContainer;

public class CommunicationUnit {
    public boolean isValid;
    public int MessageLength;
    public int SecretKeyLength;
    public byte[] secretKey = null;
    public String DataType = "text/xml";
    public boolean IsSyncronized = true;
    /// 处理器端的异步调用
    public String HandleJMSCorrelationID;
    public int ClientVersion; //取值见ClientVersion
    public String SessionId;
    public String NameSpace;
    public String ObjectId;//组件的默认名称,如"JClient.News"="CalculatorServiceComponent"
    public String MethodName;//"JClient.News"="GetNewsTitles"
    public String CallbackMethod;
    public String ExpectedReturnType;
    /**
     * call renames a returned list's tags only when both this and ExpectedComponentTag are
     * non-empty.
     */
    public String ExpectedCollectTag;// "JClient.JNews[]" = "ArrayOfJNews"//服务返回集合时替换"ArrayList"的实际Tag
    public String ExpectedComponentTag;//"JClient.JNews[]" = "JNews"//服务返回集合时元素的实际Tag
    public String XmlReqSDO;  //sdoXml.Request
    public String XmlRepSDO;  //sdoXml.Response
}
