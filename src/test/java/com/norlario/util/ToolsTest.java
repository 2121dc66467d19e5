/*
 * Runs command-line tools through their main methods and checks what they print, and for
 * ReadBigLog also the file it appends to. The out helper is shared with other test classes: it
 * swaps System.out for a UTF-8 buffer around one run and restores it even when the run throws.
 */
package com.norlario.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlavo.compile.WrapperJavaClasspath;
import com.selnozo.xml.resolver.Test1;

import helloworld.TestUrl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 8-10: the command-line tools, run through their mains. */
public class ToolsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Lets a lambda wrap a main call that throws checked exceptions.
     */
    public interface Main {
        void run() throws Exception;
    }

    /** What main prints on System.out. */
    public static String out(Main main) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            main.run();
        } finally {
            // Restoring in finally keeps later tests printing to the real stream when main fails.
            System.setOut(saved);
        }
        return bytes.toString("UTF-8");
    }

    @Test
    public void wrapperClasspathListsJarsFromThree() throws Exception {
        File dir = temp.getRoot();
        // The tree spans baseLib, a jsp folder under specLib, and lib; the expected lines leave
        // out wrapper.jar and l.txt and are numbered from 3.
        for (String jar : new String[]{"bin/baseLib/a.jar", "bin/baseLib/wrapper.jar", "bin/specLib/jetty768/jsp/j.jar", "bin/lib/l.jar", "bin/lib/l.txt"}) {
            new File(dir, jar).getParentFile().mkdirs();
            new File(dir, jar).createNewFile();
        }
        assertEquals(Arrays.asList("wrapper.java.classpath.3=baseLib/a.jar", "wrapper.java.classpath.4=specLib/jetty768/jsp/j.jar",
                "wrapper.java.classpath.5=lib/l.jar"),
                Arrays.asList(out(() -> WrapperJavaClasspath.main(new String[]{dir.getPath()})).split("\n")));
        // With no argument the tool prints its usage line instead of failing.
        assertTrue(out(() -> WrapperJavaClasspath.main(new String[0])).startsWith("Please use the form"));
    }

    @Test
    public void readBigLogPrintsFromOffsetAndAppendsToLoglog() throws Exception {
        File log = temp.newFile("big.log");
        // The log is written in GBK, and both the printed text and the bytes appended to the
        // loglog file are compared in that encoding.
        Files.write(log.toPath(), "0123456789日志".getBytes(Charset.forName("GBK")));
        // The tool appends to this fixed path, so the test creates its folder, clears the file
        // first and removes both afterward.
        File loglog = new File("D:/loglog.txt");
        loglog.getParentFile().mkdirs();
        loglog.delete();
        try {
            assertEquals("56789日志", out(() -> ReadBigLog.main(new String[]{log.getPath(), "5"})));
            // Offset 1M prints nothing and appends nothing, as the loglog file still holds only
            // the first run's bytes, while 5K is rejected as invalid.
            assertEquals("", out(() -> ReadBigLog.main(new String[]{log.getPath(), "1M"})));
            assertArrayEquals("56789日志".getBytes(Charset.forName("GBK")), Files.readAllBytes(loglog.toPath()));
            assertTrue(out(() -> ReadBigLog.main(new String[]{log.getPath(), "5K"})).contains("不合法"));
        } finally {
            loglog.delete();
            loglog.getParentFile().delete();
        }
    }

    @Test
    public void testUrlAndTest1PrintPortAndFields() throws Exception {
        assertTrue(out(() -> TestUrl.main(new String[0])).endsWith("portNumber =8585\n"));
        String fields = out(() -> Test1.main(new String[0]));
        // Test1's output is checked only at its first three numbered lines and its last one.
        assertTrue(fields.startsWith("0: 101494\n1: \n2: 123456789012345\n"));
        assertTrue(fields.endsWith("9: 106.0\n"));
    }
}
