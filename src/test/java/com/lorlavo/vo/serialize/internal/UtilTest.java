/*
 * Checks Util's round trips. An object graph whose child points back at its parent, written to
 * bytes and read back, must keep that back reference. A serializable class holding its list in a
 * bag field must come back as the list itself. A bean written to an XML file in a temporary folder
 * must read back with its fields intact.
 */
package com.lorlavo.vo.serialize.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorlavo.zhjgpf.feishui.vo.FeeItem;
import com.lorlavo.zhjgpf.feishui.vo.PaymentVoucher;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Named like a lazy-loading collection wrapper, with its list in "bag". */
    static class LazyPersistentBag implements Serializable {
        private static final long serialVersionUID = 1L;
        private final ArrayList<String> bag = new ArrayList<String>(Arrays.asList("x", "y"));
    }

    @Test
    public void voucherWithBackReferencesRoundTrips() {
        PaymentVoucher voucher = new PaymentVoucher(7, "0000122");
        FeeItem item = new FeeItem();
        item.set代码("001");
        item.set交款书(voucher);
        voucher.add收费项目(item);

        PaymentVoucher back = Util.toObject(Util.toByteArray(voucher));
        assertEquals("0000122", back.get票据号码());
        assertEquals("001", back.get收费项目s().get(0).get代码());
        // assertSame proves the back reference resolves to the same restored voucher instance, not
        // to a second copy.
        assertSame(back, back.get收费项目s().get(0).get交款书());
    }

    @Test
    public void lazyCollectionIsWrittenAsItsBag() {
        Object[] back = Util.toObject(Util.toByteArray(new Object[]{new LazyPersistentBag()}));
        // The result is compared with a plain List, so the wrapper class itself must not survive
        // the round trip.
        assertEquals(Arrays.asList("x", "y"), back[0]);
    }

    @Test
    public void beanRoundTripsThroughXmlEncoderFile() throws Exception {
        PaymentVoucher voucher = new PaymentVoucher(7, "0000122");
        String file = new File(temp.getRoot(), "voucher.xml").getPath();
        Util.wirteObjectFile(voucher, file);
        assertEquals("0000122", ((PaymentVoucher) Util.readObjectFile(file)).get票据号码());
    }
}
