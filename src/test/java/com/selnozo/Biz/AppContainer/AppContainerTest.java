/*
 * Starts AppContainer in a separate JVM and drives it over HTTP and JMS. It first polls port 8585
 * until the cross-domain policy and the service WSDL answer. It then sends CommunicationUnit
 * requests on Proxy.Call.Request and reads the replies, matched by correlation ID, on
 * Proxy.Call.Reply. A quit text on BizAppContainer.Command must end the process with exit code 0
 * within 60 seconds, and the process is destroyed in finally whatever the outcome.
 */
package com.selnozo.Biz.AppContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlario.util.XmlUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;

/**
 * Jobs 5-7: AppContainer started as its own program with the Default context (RunModel ALL),
 * against the ActiveMQ broker at tcp://localhost:61616 (.ci/run starts it).
 */
public class AppContainerTest {
    /**
     * Used by call; valid only once the test has started the connection.
     */
    private Session session;

    @Test
    public void servesWebAndMqUntilQuit() throws Exception {
        // The child reuses this JVM's class path and sends stdout and stderr to
        // target/appcontainer.log, the file named by get's failure message.
        Process container = new ProcessBuilder("java", "--add-opens", "java.base/java.lang=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), AppContainer.class.getName())
                .redirectErrorStream(true).redirectOutput(new File("target/appcontainer.log")).start();
        Connection connection = new ActiveMQConnectionFactory("tcp://localhost:61616").createConnection();
        try {
            connection.start();
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

            // get retries until the server listens, so these first requests also wait out the
            // container's startup.
            String policy = get("http://localhost:8585/crossdomain.xml", container);
            assertTrue(policy, policy.contains("<cross-domain-policy>"));
            assertTrue(get("http://localhost:8585/services/OSGiServiceCaller?wsdl", container).contains("invoke3"));

            String result = call("ClassMapper", "get", "<ParameterList><Parameter type=\"string\">RunModel</Parameter></ParameterList>", true);
            assertEquals("<Result><ErrCode>0</ErrCode><ErrInfo></ErrInfo><Value type=\"String\">ALL</Value></Result>", result);

            // The same request sent without a timestamp must be refused with code 9898 instead of
            // being answered.
            result = call("ClassMapper", "get", "<ParameterList><Parameter type=\"string\">RunModel</Parameter></ParameterList>", false);
            assertTrue(result, result.startsWith("<Result><ErrCode>9898</ErrCode>"));

            session.createProducer(session.createQueue("BizAppContainer.Command")).send(session.createTextMessage("quit"));
            assertTrue("quit did not end the container", container.waitFor(60, TimeUnit.SECONDS));
            assertEquals(0, container.exitValue());
        } finally {
            connection.close();
            container.destroy();
        }
    }

    // fresh=false sends the request with no timestamp, so it counts as older than TimeOut
    private String call(String objectId, String method, String parameterList, boolean fresh) throws Exception {
        CommunicationUnit cu = new CommunicationUnit();
        cu.ObjectId = objectId;
        cu.MethodName = method;
        cu.ClientVersion = ClientVersion.Java;
        cu.XmlReqSDO = parameterList;
        TextMessage request = session.createTextMessage(XmlUtil.toXML(cu));
        request.setStringProperty("NameSpace", "Default");
        // The nanoTime suffix makes each ID unique, so the reply selector cannot pick up another
        // request's answer.
        request.setJMSCorrelationID("AppContainerTest-" + System.nanoTime());
        MessageProducer producer = session.createProducer(session.createQueue("Proxy.Call.Request"));
        producer.setDisableMessageTimestamp(!fresh);
        producer.send(request);

        TextMessage reply = (TextMessage) session.createConsumer(session.createQueue("Proxy.Call.Reply"),
                "JMSCorrelationID='" + request.getJMSCorrelationID() + "'").receive(30000);
        assertEquals("Default", reply.getStringProperty("NameSpace"));
        return XmlUtil.fromXML(CommunicationUnit.class, reply.getText()).XmlRepSDO;
    }

    private static String get(String url, Process container) throws Exception {
        // Up to 120 tries 500 ms apart, about a minute, stopping early if the container has
        // exited; an IOException while nothing listens yet triggers the retry.
        for (int i = 0; i < 120 && container.isAlive(); i++) {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                try (Scanner body = new Scanner(http.getInputStream(), "UTF-8")) {
                    return body.useDelimiter("\\A").next();
                }
            } catch (java.io.IOException notYet) {
                Thread.sleep(500);
            }
        }
        throw new AssertionError("no answer from " + url + ", see target/appcontainer.log");
    }
}
