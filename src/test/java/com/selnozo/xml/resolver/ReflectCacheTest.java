/*
 * Checks ReflectCache's main output and its text-based property access: after parseClazz reads
 * Bean, setV converts strings to each field's type, and setV and getV accept a property name as
 * written, capitalized or with a leading underscore.
 */
package com.selnozo.xml.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlario.util.ToolsTest;

import java.math.BigDecimal;

import org.junit.Test;

public class ReflectCacheTest {
    /**
     * Mixes wrapper and primitive forms of the same kinds plus BigDecimal, each with a plain
     * get/set pair; flag's getter is getFlag, not isFlag.
     */
    public static class Bean {
        private String text;
        private Integer number;
        private Long big;
        private BigDecimal amount;
        private boolean flag;
        private int small;
        private long wide;
        private Boolean yes;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public Integer getNumber() { return number; }
        public void setNumber(Integer number) { this.number = number; }
        public Long getBig() { return big; }
        public void setBig(Long big) { this.big = big; }
        public BigDecimal getAmount() { return amount; }
        public void setAmount(BigDecimal amount) { this.amount = amount; }
        public boolean getFlag() { return flag; }
        public void setFlag(boolean flag) { this.flag = flag; }
        public int getSmall() { return small; }
        public void setSmall(int small) { this.small = small; }
        public long getWide() { return wide; }
        public void setWide(long wide) { this.wide = wide; }
        public Boolean getYes() { return yes; }
        public void setYes(Boolean yes) { this.yes = yes; }
    }

    @Test
    public void mainPrintsPayerAndIomode() throws Exception {
        String printed = ToolsTest.out(() -> ReflectCache.main(new String[0]));
        assertTrue(printed, printed.contains("\n市公安局\n") && printed.endsWith("\nI\n"));
    }

    @Test
    public void setVConvertsTextAndNamesTakeEveryForm() throws Exception {
        Bean bean = new Bean();
        ReflectCache.parseClazz(Bean.class);
        ReflectCache.setV(bean, "text", "t");
        // Names are given in mixed forms: Number, _big and Text reach the properties number, big
        // and text.
        ReflectCache.setV(bean, "Number", "7");
        ReflectCache.setV(bean, "_big", "8");
        // "1.50" must keep its scale, since BigDecimal.equals compares scale as well as value.
        ReflectCache.setV(bean, "amount", "1.50");
        ReflectCache.setV(bean, "flag", "true");
        ReflectCache.setV(bean, "small", "3");
        ReflectCache.setV(bean, "wide", "4");
        ReflectCache.setV(bean, "yes", "true");
        assertEquals("t", ReflectCache.getV(bean, "Text"));
        // getV returns boxed values, so 7 compares equal as an Integer and 8L as a Long.
        assertEquals(7, ReflectCache.getV(bean, "_number"));
        assertEquals(8L, ReflectCache.getV(bean, "big"));
        assertEquals(new BigDecimal("1.50"), ReflectCache.getV(bean, "amount"));
        assertEquals(true, ReflectCache.getV(bean, "flag"));
        assertEquals(3, ReflectCache.getV(bean, "small"));
        assertEquals(4L, ReflectCache.getV(bean, "wide"));
        assertEquals(true, ReflectCache.getV(bean, "yes"));
    }
}
