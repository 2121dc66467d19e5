/*
 * Runs a service host that takes remote method calls as XML from an ActiveMQ request queue,
 * invokes the named method on a component looked up by id, and sends an XML result to a reply
 * queue. The static initializer reads the run mode, broker URI, web port, namespace, timeout and
 * consumer count from the ClassMapper config before Main runs. Main may first start a Tuscany SCA
 * domain with a Jetty resource servlet. In MQ mode it then attaches listeners that pass each
 * request through call or _process_timeout, and blocks until a "quit" command arrives. Helper
 * methods parse the parameter list, name the return type, and escape, unescape, strip attributes
 * from or rename tags in the result text.
 */
package com.selnozo.Biz.AppContainer;

import com.norlario.util.ClassMapper;
import com.norlario.util.StringReplace;
import com.norlario.util.XmlUtil;

import commonj.sdo.impl.HelperProvider;

import helloworld.HelloWorld;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.tuscany.sca.host.embedded.SCADomain;
import org.apache.tuscany.sca.host.http.DefaultResourceServlet;
import org.apache.tuscany.sca.host.http.ServletHostExtensionPoint;
import org.apache.tuscany.sca.http.jetty.JettyServer;
import org.apache.tuscany.sca.node.impl.NodeImpl;
import org.eclipse.jetty.server.Server;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ReflectionUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AppContainer {
    private static Logger log = LoggerFactory.getLogger(AppContainer.class);
    /**
     * Main compares this case-sensitively against "ALL", "WebServer" and "MQ", but the static
     * initializer compares it case-insensitively against "NONE". Any other value starts neither
     * the SCA domain nor MQ, so Main goes straight to the stdin loop.
     */
    protected static String RunModel = "ALL";//运行模式: ALL=WebServer+MQ, WebServer, MQ, NONE=不使用WebServer与MQ
    /**
     * sca_setUp maps the resource servlet only when this is at least two characters. It stays
     * empty when RunModel is NONE, and it is null when the config has no entry.
     */
    protected static String WebPort = "";//Silverlight跨域下载
    private static Server WebInfServer;///Silverlight跨域下载
    protected static String URI = "tcp://localhost:61616";//MQ服务器
    private static String DESTINATION;
    private static String ReplyDESTINATION;
    private static String QUIT_DESTINATION;
    private static String NameSpace;
    /**
     * Milliseconds. It is both the maximum age of an incoming request and the time-to-live of each
     * reply.
     */
    private static long timeout;
    /**
     * Number of request consumers Main creates, all on one shared session.
     */
    private static int ConcurrentCapability;
    private static SCADomain scaDomain;

    static {
        try {
            // A null or empty value keeps the ALL default, and so does an exception from the
            // lookup.
            String configRunModel = ClassMapper.getInstance().config.get("RunModel");
            if ((configRunModel != null) && (configRunModel.length() > 0)) {
                RunModel = configRunModel;
            }
            log.info("This Container RunModel=" + RunModel);
        } catch (Exception ex) {
            log.error("config.get(\"RunModel\")失败, 将以ALL模式运行。");
            log.info("This Container RunModel=" + RunModel);
        }
        // The broker URI and web port are read only when some service may run; with NONE they keep
        // their defaults.
        if (!RunModel.equalsIgnoreCase("NONE")) {
            try {
                URI = ClassMapper.getInstance().config.get("MQ_URI");
                if ((URI == null) || (URI.length() == 0)) {
                    URI = "tcp://localhost:61616";
                }
                log.info("This Container MQ_URI=" + URI);
            } catch (Exception ex) {
                log.error("config.get(\"MQ_URI\")失败, Will use default URI =\"tcp://localhost:61616\"");
                URI = "tcp://localhost:61616";
                log.info("This Container MQ_URI=" + URI);
            }
            try {
                WebPort = ClassMapper.getInstance().config.get("WebPort");
                log.info("This Container WebPort=" + WebPort);
            } catch (Exception ex) {
                log.error("config.get(\"WebPort\")失败, Will 不能发布Web资源，如跨域文件。");
                log.info("This Container WebPort=" + WebPort);
            }
        }

        DESTINATION = "Proxy.Call.Request";
        ReplyDESTINATION = "Proxy.Call.Reply";
        QUIT_DESTINATION = "BizAppContainer.Command"; // 专用于发送命令，如退出MQ
        // This lookup has no try block, so a failure here escapes the static initializer. The
        // value feeds the request selector and every reply.
        NameSpace = ClassMapper.getInstance().config.get("NameSpace");//取出服务所在的命名空间

        timeout = 120 * 1000;//默认值为120*1000
        try {
            // A missing entry makes parseLong throw NumberFormatException, so the 120000 default
            // set just above stays in effect.
            timeout = Long.parseLong(ClassMapper.getInstance().config.get("TimeOut"));//超时之值
            log.info("This Container TimeOut=" + timeout);
        } catch (Exception ex) {
            log.error("config.get(\"TimeOut\"), Will use default timeout=120*1000");
        }

        ConcurrentCapability = 1;
        try {
            // A missing or non-numeric entry throws the same way and keeps the default of 1.
            ConcurrentCapability = Integer.parseInt(ClassMapper.getInstance().config.get("ConcurrentCapability"));
            log.info("This Container ConcurrentCapability=" + ConcurrentCapability);
        } catch (Exception ex) {
            log.info("This Container ConcurrentCapability=" + ConcurrentCapability);
            log.error("config.get(\"ConcurrentCapability\")失败, Will use default ConcurrentCapability=1");
        }
    }

    /**
     * Starts the SCA domain from helloworld.composite and, when a web port is set, serves the
     * classpath webroot folder through the domain's own Jetty host. An exception here makes Main
     * exit with -1.
     */
    protected static void sca_setUp() throws Exception {
        // 初始化SDO默认上下文
        HelperProvider.getDefaultContext();

        Thread.sleep(50);

        scaDomain = SCADomain.newInstance("helloworld.composite");
        Thread.sleep(150);

        HelloWorld wsService = scaDomain.getService(HelloWorld.class, "HelloWorldComponent");

        if ((WebPort != null) && (WebPort.length() >= 2)) {
            //Jetty Web发布
            URL crossdomainUrl = HelloWorld.class.getClassLoader().getResource("webroot/crossdomain.xml");
            // Cutting at the last '/' drops the file name, e.g.
            // ".../classes/webroot/crossdomain.xml" becomes ".../classes/webroot", so every file
            // in that folder is served. If the resource is absent, getResource returns null and
            // toString throws.
            String documentRoot = crossdomainUrl.toString();//读取类路径下的webroot下的文件
            documentRoot = documentRoot.substring(0, documentRoot.lastIndexOf('/'));

            System.out.println("documentRoot=" + documentRoot);

            System.out.println("documentRoot=" + URLDecoder.decode(documentRoot, "UTF-8"));

            DefaultResourceServlet resourceServlet= new DefaultResourceServlet(documentRoot);

            // the Jetty server that also serves the SCA domain's web services
            Field nodeField = ReflectionUtils.findField(scaDomain.getClass(), "node");
            // The private "node" field is read reflectively to reach NodeImpl's extension
            // registry. The first registered servlet host is then cast to JettyServer.
            ReflectionUtils.makeAccessible(nodeField);
            NodeImpl node = (NodeImpl) ReflectionUtils.getField(nodeField, scaDomain);
            JettyServer jettyServer = (JettyServer) node.getExtensionPointRegistry().getExtensionPoint(ServletHostExtensionPoint.class).getServletHosts().get(0);
            jettyServer.addServletMapping("http://localhost:" + WebPort + "/*", resourceServlet);
        }

        System.out.println(wsService.getClass().getName());

    }

    /**
     * Does nothing when sca_setUp never ran, since scaDomain is then null.
     */
    protected static void sca_tearDown() throws Exception {
        if (scaDomain != null) {
            scaDomain.close();
        }
    }

    public static void main(String[] args) {
        Main();
    }

    /**
     * Runs the WebServer part first, then the MQ part. The MQ part always ends the process with
     * System.exit, so the stdin loop at the end is reached only when RunModel does not include MQ.
     */
    static void Main() {
        if (RunModel.equals("ALL") || RunModel.equals("WebServer")) {
            try {
                sca_setUp();
            } catch (Exception ex) {
                log.error(ex.getMessage(), ex);
                System.exit(-1);
            }
        }
        if (RunModel.equals("ALL") || RunModel.equals("MQ")) {
            // The connection and both sessions stay open until a quit command arrives; nothing
            // else closes them.
            ConnectionFactory connectionFactory = new ActiveMQConnectionFactory(URI);
            try {
                Connection connection = connectionFactory.createConnection();
                connection.start();

                // The session is non-transacted with auto-acknowledge, so a request is
                // acknowledged once onMessage returns, even when it failed and was only logged.
                final Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                // Destination is the abstraction for both Queue and Topic
                final Queue queue = session.createQueue(DESTINATION);
                final Queue replyQueue = session.createQueue(ReplyDESTINATION);

                List<MessageConsumer> lMessageConsumer = new ArrayList<MessageConsumer>(ConcurrentCapability);

                for (int k = 0; k < ConcurrentCapability; k++) {
                    // The selector accepts only requests whose NameSpace string property equals
                    // the configured value; requests for other namespaces stay on the queue for
                    // other consumers. A null NameSpace yields the selector NameSpace='null'.
                    MessageConsumer consumer = session.createConsumer(queue, "NameSpace='" + NameSpace + "'");
                    lMessageConsumer.add(consumer);

                    consumer.setMessageListener(new MessageListener() {

                        @Override
                        public void onMessage(Message receivedMsg) {
                            try {
                                // A non-text message throws ClassCastException here; it is only
                                // logged and no reply is sent.
                                TextMessage message = (TextMessage) receivedMsg;

                                log.info("Received message with ID:   " + message.getJMSMessageID());

                                log.info("Received: " + message.getText());

                                long inbTimeStamp = message.getJMSTimestamp();
                                long currentTimeMillis = System.currentTimeMillis();
                                // The age test uses the sender's JMS timestamp. For example,
                                // timestamp 1,000,000, timeout 120,000 and now 1,130,000 gives
                                // 1,130,000 > 1,120,000, so the request gets the timeout result
                                // instead of being invoked.
                                boolean isTimeOut = (currentTimeMillis > (inbTimeStamp + timeout));

                                // The same object is filled in and sent back, so every request
                                // field returns to the caller unchanged except isValid and
                                // XmlRepSDO.
                                CommunicationUnit req_cu = XmlUtil.fromXML(CommunicationUnit.class, message.getText());
                                CommunicationUnit res_cu = null;

                                if (isTimeOut) { //已超时
                                    log.info("Received message has timeout, inbTimeStamp=" + inbTimeStamp + ", timeout=" + timeout + ", currentTimeMillis=" + currentTimeMillis);
                                    res_cu = _process_timeout(req_cu);

                                } else {
                                    res_cu = call(req_cu);
                                }

                                String outgoingText = XmlUtil.toXML(res_cu);
                                TextMessage response = session.createTextMessage(outgoingText);

                                //注意，下面三句不能少
                                response.setJMSCorrelationID(message.getJMSCorrelationID());
                                // The reply keeps the request's correlation ID so the caller can
                                // pair the two. It also carries the configured NameSpace under the
                                // same property name the request selector filters on.
                                response.setStringProperty("NameSpace", NameSpace);//注意命名空间的数值
                                response.setJMSExpiration(timeout); // 消息的存活时间

                                // A producer is opened and closed for each reply. The finally
                                // block closes it even when send throws, and that exception then
                                // reaches the outer catch.
                                MessageProducer producer = session.createProducer(replyQueue);

                                producer.setDeliveryMode(DeliveryMode.PERSISTENT);
                                producer.setTimeToLive(timeout); // send() sets the expiration from this

                                try {
                                    producer.send(response);
                                } finally {
                                    producer.close();
                                }

                                log.info("    OnMessage() exit");
                            } catch (Exception ex) {
                                log.error(ex.getMessage(), ex);
                            }
                        }

                        // Builds a fixed failure result without invoking anything: the timeout
                        // error code, a fixed message and an empty Value element, in the same
                        // Result shape that call produces.
                        private CommunicationUnit _process_timeout(CommunicationUnit cu) {
                            // isValid is false only while XmlRepSDO is being rebuilt; both this
                            // method and call set it back to true before returning.
                            cu.isValid = false;

                            StringBuilder sb = new StringBuilder();
                            sb.append("<Result>"); //Result
                            sb.append("<ErrCode>"); //ErrCode
                            sb.append("9898");//超时错误码
                            sb.append("</ErrCode>"); //ErrCode
                            sb.append("<ErrInfo>"); //ErrInfo
                            sb.append("请求报文超时");
                            sb.append("</ErrInfo>"); //ErrInfo
                            sb.append("<Value>"); //Value
                            sb.append("</Value>"); //Value
                            sb.append("</Result>"); ///Result

                            cu.XmlRepSDO = sb.toString();

                            log.debug("cu.XmlRepSDO=" + 反转义Xml(cu.XmlRepSDO));

                            cu.isValid = true;

                            return cu;
                        }
                    });
                }

                // Commands use their own session and queue and are received synchronously on this
                // thread, while the request listeners are driven by the JMS provider's delivery.
                final Session quit_session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                final Queue quit_queue = quit_session.createQueue(QUIT_DESTINATION);

                String quitToken = "quit";
                String inputToken = "";
                MessageConsumer consumerQuit = quit_session.createConsumer(quit_queue);
                // Only the exact text "quit" ends the loop; other texts and null receives are
                // logged and waited past. A non-text message fails the cast and ends the process
                // through the outer catch with -1.
                while (!quitToken.equals(inputToken)) {
                    TextMessage message = (TextMessage) consumerQuit.receive();
                    if (message != null) {
                        inputToken = message.getText();
                        log.info("Received: " + inputToken);
                    } else {
                        log.info("Received:  null");
                    }
                    //consumerQuit.receive()阻塞，所以不需要Thread.sleep
                }

                log.info("    We totally Quit MQ...");

                // Consumers close before their sessions and the sessions before the connection;
                // then the SCA domain is closed and the process exits with 0.
                consumerQuit.close();
                for (MessageConsumer consumer : lMessageConsumer) {
                    consumer.close();
                }
                session.close();
                quit_session.close();

                connection.close();

                sca_tearDown();
                System.exit(0);
            } catch (Exception ex) {
                log.error(ex.getMessage(), ex);
                System.exit(-1);
            }
        }

        // Reached only without MQ. It keeps the process alive for the SCA domain until stdin sends
        // "exit" or reaches end of input.
        byte[] exit = new byte[4];

        try {
            // Each read fills up to four bytes of the reused buffer, and the process stops only
            // when those four bytes decode to "exit" in the platform charset, e.g. when exit is
            // the first input. At end of input the loop ends and Main returns without closing the
            // domain.
            while (System.in.read(exit, 0, 4) != -1) {
                String exitCommand = new String(exit);
                if (exitCommand.equals("exit")) {
                    sca_tearDown();
                    System.exit(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns one request into Result XML. The parameter list becomes typed arguments, the method is
     * found on the component by exact parameter types and invoked, and ErrCode records the
     * outcome: "0" on success, "E1" when no method matches, "99" when the lookup or the invocation
     * throws.
     */
    private static CommunicationUnit call(CommunicationUnit cu) {
        cu.isValid = false;

        InvokerInfo invokerInfo = new InvokerInfo();
        invokerInfo.ComponentId = cu.ObjectId;
        invokerInfo.MethodName = cu.MethodName;

        invokerInfo.ClientVer = cu.ClientVersion;
        // parseParameterList only logs a malformed list, so the lookup then runs with whatever
        // parameters were added before the failure.
        parseParameterList(cu.XmlReqSDO, invokerInfo);

        Object res_Object = null;

        try {
            // 参数类型需要人为区分指定，以免指定为子类，造成找不到对应的方法
            Class[] argumentTypes = invokerInfo.getArgumentTypes();
            // Spring's findMethod searches the class and its superclasses for this name, matching
            // only methods whose parameter types equal these exactly.
            Method method = ReflectionUtils.findMethod(invokerInfo.getTargetObject().getClass(), invokerInfo.MethodName, argumentTypes);
            if (method == null) {
                invokerInfo.ErrCode = "E1";

                StringBuilder paramTypes_sb = new StringBuilder();
                for (Class argType : argumentTypes) {
                    paramTypes_sb.append(argType.getName()).append(", ");
                }
                if (argumentTypes.length > 0) {
                    //如果类型个数不为0，那么去掉后面的", "
                    paramTypes_sb.delete(paramTypes_sb.length() - 2, paramTypes_sb.length());
                }

                // For example, a String and an int argument give "Error: cannot find
                // Comp.Add(java.lang.String, int)", after the trailing ", " has been removed.
                invokerInfo.ErrInfo = "Error: cannot find " + invokerInfo.ComponentId + "."
                        + invokerInfo.MethodName
                        + "(" + paramTypes_sb.toString() + ")";
            } else {
                // invoke wraps any exception thrown by the service method in an
                // InvocationTargetException, which is why the catch prefers the cause's message.
                res_Object = method.invoke(invokerInfo.getTargetObject(), invokerInfo.getParameters());
                invokerInfo.ErrCode = "0";

            }
        } catch (Exception ex) {
            invokerInfo.ErrCode = "99";
            if (ex.getCause() != null)
                invokerInfo.ErrInfo = ex.getCause().getMessage();
            else
                invokerInfo.ErrInfo = ex.getMessage();
            log.error(ex.getMessage(), ex);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("<Result>"); //Result
        sb.append("<ErrCode>"); //ErrCode
        sb.append(invokerInfo.ErrCode);
        sb.append("</ErrCode>"); //ErrCode
        sb.append("<ErrInfo>"); //ErrInfo
        sb.append(invokerInfo.ErrInfo);
        sb.append("</ErrInfo>"); //ErrInfo

        // A null return, including any void method, produces an empty Value element with no type
        // attribute.
        if (res_Object != null) {
            sb.append("<Value ");
            sb.append("type=\"");
            // For example, an Integer result gives type="int" and body "42", while an ArrayList
            // gives type="java.util.ArrayList" and is serialized with XmlUtil.
            String simpleType = getSimpleType(res_Object);
            sb.append(simpleType);
            sb.append("\">");

            String xmlVal;
            if (!isSimple(simpleType)) {

                // Lists are re-tagged only when the caller sent both expected tags. For example,
                // with ArrayOfJNews and JNews, tags named ArrayList become ArrayOfJNews, and tags
                // named after the first element's class become JNews. An empty list gets only the
                // collection rename.
                if ((res_Object instanceof List) && (cu.ExpectedCollectTag != null) && (cu.ExpectedCollectTag.length() > 0)
                        && (cu.ExpectedComponentTag != null) && (cu.ExpectedComponentTag.length() > 0)) {
                    String res_Xml = XmlUtil.toXML(res_Object);

                    if(((List) res_Object).size() > 0) {
                        String componentTag = ((List) res_Object).get(0).getClass().getSimpleName();//替换为ExpectedComponentTag，即组件的Tag标记
                        if (!componentTag.equals(cu.ExpectedComponentTag))
                            res_Xml = replaceTag(res_Xml, componentTag, cu.ExpectedComponentTag);
                    }

                    xmlVal = replaceTag(res_Xml, "ArrayList", cu.ExpectedCollectTag);//将ArrayList替换为期望的集合Tag
                } else {
                    xmlVal = XmlUtil.toXML(res_Object);
                }
            } else {
                xmlVal = String.valueOf(res_Object);
            }

            // A replacement table registered under the method name applies only when its
            // clientVersion equals the caller's ClientVersion exactly. Attributes are stripped
            // from the value first; then each key is applied as a regular expression through
            // replaceAll, in the key set's iteration order.
            StringReplace strReplace = ClassMapper.getInstance().repStringReplace.get(invokerInfo.MethodName);
            if ((strReplace != null) && strReplace.clientVersion == invokerInfo.ClientVer) {
                xmlVal = 简化Xml(xmlVal);
                Set<String> keys = strReplace.replaces.keySet();
                for (String key : keys) {
                    xmlVal = xmlVal.replaceAll(key, strReplace.replaces.get(key));
                }
            }

            // Escaping makes the value sit as text inside Value rather than as child elements.
            append转义Xml(sb, xmlVal);

            sb.append("</Value>"); //Value
        } else {
            sb.append("<Value>"); //Value
            sb.append("</Value>"); //Value
        }

        sb.append("</Result>"); ///Result

        cu.XmlRepSDO = sb.toString();

        // Unescaping is applied only to the log text; the stored XmlRepSDO stays escaped.
        log.debug("cu.XmlRepSDO=" + 反转义Xml(cu.XmlRepSDO));

        cu.isValid = true;
        return cu;
    }

    //去掉xml标签中的属性部分(标签内第一个空格至'>'之间的内容)
    private static String 简化Xml(String xml) {
        // Example: "<a x=\"1\">v</a><b y=\"2\"/>" becomes "<a>v</a><b/>". The first space after a
        // '<' skips to the next '>', keeping a '/' that stands just before it; spaces outside tags
        // are copied.
        StringBuilder sb = new StringBuilder();
        boolean bInTag = false;

        for (int i = 0; i < xml.length(); i++) {
            char c_i = xml.charAt(i);
            switch (c_i) {
                case ' ':
                    int endIndex = xml.indexOf('>', i + 1);
                    if (bInTag && endIndex != -1) {
                        sb.append((xml.charAt(endIndex - 1) == '/') ? "/>" : ">");
                        bInTag = false;
                        i = endIndex;
                    } else {
                        sb.append(' ');
                    }
                    break;
                case '<':
                    sb.append('<');
                    bInTag = true;
                    break;
                case '>':
                    sb.append('>');
                    bInTag = false;
                    break;
                default:
                    sb.append(c_i);
                    break;
            }

        }

        return sb.toString();
    }

    /**
     * Escapes only &, < and >, e.g. "a<b&c" becomes "a&lt;b&amp;c"; quotes pass through unchanged.
     */
    private static void append转义Xml(StringBuilder sb, String xml) {

        for (int i = 0; i < xml.length(); i++) {
            char c_i = xml.charAt(i);
            switch (c_i) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                default:
                    sb.append(c_i);
                    break;
            }

        }

    }

    /**
     * Reverses only &lt; and &gt;, so "&lt;V&gt;x&amp;y" becomes "<V>x&amp;y"; &amp; and partial
     * matches such as "&lx" are copied as written. It is used only for debug logging.
     */
    private static String 反转义Xml(String xml) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < xml.length(); i++) {
            char c_i = xml.charAt(i);
            switch (c_i) {
                case '&':
                    char exp_l_g = xml.charAt(i + 1);
                    if (exp_l_g != 'l' && exp_l_g != 'g') {
                        sb.append('&');
                    } else {
                        i++;
                        char exp_t = xml.charAt(i + 1);
                        if (exp_t != 't') {
                            sb.append('&').append(exp_l_g);
                        } else {
                            i++;
                            char exp_semicolon = xml.charAt(i + 1);
                            if (exp_semicolon != ';') {
                                sb.append('&').append(exp_l_g).append('t');
                            } else {
                                i++;
                                sb.append((exp_l_g == 'l') ? '<' : '>');
                            }
                        }
                    }
                    break;
                default:
                    sb.append(c_i);
                    break;
            }
        }
        return sb.toString();
    }

    // 只替换名为 tag 的开始和结束标签, 不动其它标签名、属性和数据中的同一串
    private static String replaceTag(String xml, String tag, String newTag) {
        // Example: replaceTag("<ArrayList><x/></ArrayList>", "ArrayList", "ArrayOfJNews") gives
        // "<ArrayOfJNews><x/></ArrayOfJNews>". The lookahead leaves "<ArrayListX>" alone, and the
        // quoting keeps regex characters in tag, and $ or \ in newTag, literal.
        return xml.replaceAll("(</?)" + Pattern.quote(tag) + "(?=[\\s/>])", "$1" + Matcher.quoteReplacement(newTag));
    }

    /**
     * Type names that isSimple treats as plain values, which call writes with String.valueOf
     * instead of XML serialization.
     */
    private static final Set<String> simpleTypeSet = new HashSet<String>();

    static {
        simpleTypeSet.add("string");
        simpleTypeSet.add("String");
        simpleTypeSet.add("int");
        simpleTypeSet.add("bool");
        simpleTypeSet.add("boolean");
        simpleTypeSet.add("long");
    }

    private static boolean isSimple(String paramType) {
        // Lowercasing lets the "String" returned by getSimpleType match "string"; "byte[]" and
        // class names are never simple.
        paramType = paramType.toLowerCase();

        if (simpleTypeSet.contains(paramType))
            return true;

        return false;
    }

    /**
     * Expects XML such as <ParameterList><Parameter type="int">5</Parameter></ParameterList> and
     * appends one ParameterInfo per Parameter, in document order, holding its type attribute and
     * text; that order later fixes the argument order. Any failure, such as a Parameter without a
     * type attribute or a null input, is logged and stops parsing, keeping the parameters already
     * added.
     */
    private static void parseParameterList(String parameterStruct, InvokerInfo invokerInfo) {
        try {
            XPathFactory factory = XPathFactory.newInstance();

            XPath xPath = factory.newXPath();
            InputSource inputSource = new InputSource(new ByteArrayInputStream(parameterStruct.getBytes("UTF-8")));
            String expression = "/ParameterList/Parameter";

            // 禁止DOCTYPE，防止外部实体注入
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            builderFactory.setNamespaceAware(true);
            builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builderFactory.setExpandEntityReferences(false);
            Document document = builderFactory.newDocumentBuilder().parse(inputSource);

            NodeList nodes = (NodeList) xPath.evaluate(expression, document,
                    XPathConstants.NODESET);

            for (int i = 0; i < nodes.getLength(); i++) {
                Node nodeParameter = nodes.item(i);
                String type = nodeParameter.getAttributes().getNamedItem("type").getNodeValue();
                String s_value = nodeParameter.getTextContent();

                log.debug("type=" + type + ", s_value=" + s_value);

                ParameterInfo param = new ParameterInfo(invokerInfo);
                param.setType(type);
                param.s_value = s_value;

                invokerInfo.ParameterInfos.add(param);
            }

            inputSource.getByteStream().close();

        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(ex.getMessage(), ex);
        }
    }

    /**
     * Maps a return value's class to the name written in the type attribute: String to "String",
     * Integer to "int", Boolean to "bool", Long to "long", byte[] to "byte[]", and anything else
     * to its canonical name, e.g. "java.util.ArrayList".
     */
    private static String getSimpleType(Object obj) {
        if (obj == null) return null;
        Class<? extends Object> type = obj.getClass();
        String name = type.getSimpleName().toLowerCase();

        if (name.equals("string"))
            return "String";
        else if (name.equals("int") || name.equals("integer"))
            return "int";
        else if (name.equals("bool") || name.equals("boolean"))
            return "bool";
        else if (name.equals("long"))
            return "long";
        else if (name.equals("byte[]"))
            return "byte[]";
        else {
            return type.getCanonicalName();
        }
    }
}
