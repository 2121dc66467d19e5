/*
 * Round-trips objects through XMLClassDescriptorResolver's toXML and fromXML: a voucher with fee
 * items, a holder mixing simple, nested, array and list fields, nulls inside arrays and lists,
 * concurrent writes of one object, and the same list XML read into list and array targets.
 */
package com.selnozo.xml.resolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lorlavo.zhjgpf.feishui.vo.FeeItem;
import com.lorlavo.zhjgpf.feishui.vo.PaymentVoucher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class XMLClassDescriptorResolverTest {
    /**
     * Public fields of each kind the round trip covers; name stays null in one test to check that
     * null fields are left out.
     */
    public static class Holder {
        public String name;
        public long count;
        public FeeItem item;
        public FeeItem[] items;
        public List<String> tags;
    }

    private static FeeItem item(String code, int id) {
        FeeItem item = new FeeItem();
        item.set代码(code);
        item.setId(id);
        return item;
    }

    @Test
    public void voucherWithItemsRoundTrips() throws Exception {
        PaymentVoucher voucher = new PaymentVoucher(7, "0000122");
        voucher.set缴款人名称("市公安局");
        voucher.add收费项目(item("001", 1));
        voucher.add收费项目(item("028", 2));

        PaymentVoucher back = XMLClassDescriptorResolver.fromXML(PaymentVoucher.class, XMLClassDescriptorResolver.toXML(voucher));
        assertEquals(7, back.getId());
        assertEquals("0000122", back.get票据号码());
        assertEquals("市公安局", back.get缴款人名称());
        assertEquals(2, back.get收费项目s().size());
        assertEquals("028", back.get收费项目s().get(1).get代码());
        assertEquals(2, back.get收费项目s().get(1).getId());
    }

    @Test
    public void simpleNestedArrayAndCollectionFieldsRoundTrip() throws Exception {
        Holder holder = new Holder();
        holder.count = 12;
        holder.item = item("001", 1);
        holder.items = new FeeItem[]{item("002", 2), item("003", 3)};
        holder.tags = Arrays.asList("a", "b");
        String xml = XMLClassDescriptorResolver.toXML(holder);
        assertFalse("a null field is left out", xml.contains("<name>"));

        Holder back = XMLClassDescriptorResolver.fromXML(Holder.class, xml);
        assertNull(back.name);
        assertEquals(12, back.count);
        assertEquals("001", back.item.get代码());
        assertEquals("003", back.items[1].get代码());
        assertEquals(Arrays.asList("a", "b"), back.tags);
    }

    @Test
    public void nullItemsGetNoElement() throws Exception {
        // Null elements are dropped when written, so the list and the array give identical XML
        // holding one FeeItem, which reads back as a one-element array.
        String xml = XMLClassDescriptorResolver.toXML(Arrays.asList(null, item("001", 1), null));
        assertEquals(1, XMLClassDescriptorResolver.fromXML(FeeItem[].class, xml).length);
        assertEquals(xml, XMLClassDescriptorResolver.toXML(new FeeItem[]{null, item("001", 1)}));
        Holder holder = new Holder();
        holder.items = new FeeItem[]{item("002", 2), null};
        holder.tags = Arrays.asList(null, "b");
        Holder back = XMLClassDescriptorResolver.fromXML(Holder.class, XMLClassDescriptorResolver.toXML(holder));
        assertEquals("002", back.items[0].get代码());
        // Nulls are dropped inside fields as well, so the tags list comes back with one entry
        // instead of two.
        assertEquals(Arrays.asList("b"), back.tags);
    }

    @Test
    public void concurrentToXmlGivesTheSameXml() throws Exception {
        PaymentVoucher voucher = new PaymentVoucher(7, "0000122");
        for (int k = 0; k < 5; k++) {
            voucher.add收费项目(item("00" + k, k));
        }
        // The single-threaded output is the reference: 8 threads each compare 1500 writes against
        // it, counting mismatches and exceptions alike, and every thread must report 0.
        String expected = XMLClassDescriptorResolver.toXML(voucher);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            List<Future<Integer>> wrong = new ArrayList<Future<Integer>>();
            for (int t = 0; t < 8; t++) {
                // Each task returns its count instead of asserting, so failures inside workers
                // reach the test thread through Future.get.
                wrong.add(pool.submit(() -> {
                    int n = 0;
                    for (int i = 0; i < 1500; i++) {
                        try {
                            n += expected.equals(XMLClassDescriptorResolver.toXML(voucher)) ? 0 : 1;
                        } catch (Exception ex) {
                            n++;
                        }
                    }
                    return n;
                }));
            }
            for (Future<Integer> n : wrong) {
                assertEquals(0, (int) n.get());
            }
        } finally {
            // shutdown in finally releases the pool threads even when an assertion fails.
            pool.shutdown();
        }
    }

    @Test
    public void listAndArrayTargets() throws Exception {
        List<FeeItem> items = new ArrayList<FeeItem>(Arrays.asList(item("001", 1), item("002", 2)));
        String xml = XMLClassDescriptorResolver.toXML(items);

        // With FeeItem.class passed after the target, the list's elements come back as FeeItem
        // objects.
        List<?> list = XMLClassDescriptorResolver.fromXML(ArrayList.class, xml, FeeItem.class, String.class);
        assertEquals("002", ((FeeItem) list.get(1)).get代码());
        FeeItem[] array = XMLClassDescriptorResolver.fromXML(FeeItem[].class, xml);
        assertEquals("001", array[0].get代码());
        // whitespace between the items counts in an array's length
        assertEquals(3, XMLClassDescriptorResolver.fromXML(FeeItem[].class, xml.replace("</FeeItem><FeeItem>", "</FeeItem> <FeeItem>")).length);
        // with no component type a collection target is built as a single object
        assertEquals(0, XMLClassDescriptorResolver.fromXML(HashSet.class, xml).size());
        assertEquals(0, XMLClassDescriptorResolver.fromXML(ArrayList.class, xml).size());
        // An Integer array also round trips, so boxed simple values work as array elements.
        assertArrayEquals(new Integer[]{4, 5}, XMLClassDescriptorResolver.fromXML(Integer[].class, XMLClassDescriptorResolver.toXML(new Integer[]{4, 5})));
    }
}
