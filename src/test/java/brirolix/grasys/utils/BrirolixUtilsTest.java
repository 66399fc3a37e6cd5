package brirolix.grasys.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The helper rules the app leans on: literal replace/split, number checks, time labels, kana length, mime types. */
@RunWith(RobolectricTestRunner.class)
public class BrirolixUtilsTest {

    @Test
    public void stringRules() {
        // literal, not regex: "." and "|" are plain characters
        assertEquals("1x2,", StringUtils.replaceAll("1x2,1.2,", "1.2,", ""));
        assertEquals("|a|b|c", StringUtils.replaceAll("|a||b||c", "||", "|"));
        assertArrayEquals(new String[]{"a", "b", "c"}, StringUtils.splits("a|b|c", "|"));
        assertArrayEquals(new String[]{"120", "00"}, StringUtils.splits("120:00", ":"));
        assertArrayEquals(new String[]{"a", "b=c"}, StringUtils.split("a=b=c", '=', 2));
        assertEquals("k=v", StringUtils.chomp("k=v\r\n"));

        assertTrue(StringUtils.isInteger("1234567890"));
        assertFalse(StringUtils.isInteger("4.5"));
        assertFalse(StringUtils.isInteger(null));
        assertTrue(StringUtils.isNumber("4.5"));
        assertEquals("", StringUtils.nullToEmpty(null));

        ArrayList<String> urls = new ArrayList<String>(Arrays.asList("u1", "u2", "u3"));
        ArrayList<String> copy = StringUtils.copyArrayList(0, urls.size() - 1, urls);
        assertNotSame(urls, copy);
        copy.add(0, "new");
        assertEquals(Arrays.asList("u1", "u2", "u3"), urls);

        assertTrue(StringUtils.getQueryMap(null).isEmpty());
        Map<String, String> query = StringUtils.getQueryMap("p=secret&x=1");
        assertEquals("secret", query.get("p"));

        assertEquals("81dc9bdb52d04dc20036dbd8313ed055", Md5.Hash("1234"));
    }

    @Test
    public void timeConversions() {
        assertEquals("120:00", TimeUtils.convertMillisToHourMinuteString(432000000L));
        assertEquals("01:30", TimeUtils.convertMillisToHourMinuteString(5400000L));
        assertEquals(432000000L, TimeUtils.convertStringHourMinuteToMilliseconds("120:00:00"));
        assertEquals("01:02:05", TimeUtils.convertMillisToTimeString(3725000L));

        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        long ms = DateUtils.getTimeLong("2020-01-02 09:00:00", "yyyy-MM-dd HH:mm:ss", tokyo, Locale.JAPAN);
        assertEquals(1577923200000L, ms);
        assertEquals(0L, DateUtils.getTimeLong("not a date", "yyyy-MM-dd HH:mm:ss", tokyo, Locale.JAPAN));
        // timestamps are in seconds
        assertEquals("2020-01-02 09:00:00",
                DateUtils.convertJapanTimestampToString(ms / 1000, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
        assertEquals("2020-01-02T09:00:00+0900", DateUtils.convert2JapanFormat("2020-01-02T00:00:00+0000", "yyyy-MM-dd'T'HH:mm:ssZ"));
        assertEquals("", DateUtils.convertJapanTimeToLocal("bad", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void kanaLengthAndMimeTypes() {
        // half-width kana with voiced marks count as one character each after conversion
        assertEquals(3, KanaConverter.convertKana("ｶﾞｷﾞｸﾞ", 272).length());
        assertEquals("ﾊﾟﾝ".length() - 1, KanaConverter.convertKana("ﾊﾟﾝ", 272).length());
        assertEquals("", KanaConverter.convertKana(null, 272));

        assertEquals("image/jpeg", MimeTypeMap.getMimeType("/sdcard/a.JPG"));
        assertEquals("video/mp4", MimeTypeMap.getMimeType("clip.mp4"));
        assertEquals("application/octet-stream", MimeTypeMap.getMimeType("file.unknownext"));
        assertEquals("application/octet-stream", MimeTypeMap.getMimeType(null));
        assertTrue(MimeTypeMap.isImagePath("x.png"));
        assertFalse(MimeTypeMap.isImagePath("x.mp4"));
    }
}
