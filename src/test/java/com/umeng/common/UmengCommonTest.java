/*
 * Checks two helpers. DeflateCompressor must produce zlib data that inflates back to the exact
 * UTF-8 bytes and return null for an empty string. The notification id lookups must resolve to the
 * app's generated layout and view ids.
 */
package com.umeng.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import com.caldalin.music.R;
import com.umeng.common.compress.DeflateCompressor;
import com.umeng.common.notification.DownloadNotificationLayout;
import com.umeng.common.notification.NotificationViewIds;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.zip.InflaterOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengCommonTest {

	@Test
	public void deflateStringInflatesBackAndEmptyGivesNull() throws Exception {
		StringBuilder b = new StringBuilder();
		// A fixed seed gives every run the same 30,000 characters, drawn from the 90 codes
		// starting at '!', which compress poorly.
		Random r = new Random(1);
		while (b.length() < 30000) b.append((char) ('!' + r.nextInt(90)));  // > 8 KB deflated
		byte[] deflated = DeflateCompressor.deflateString(b.toString(), "UTF-8");
		// The static compressedLength is expected to hold the size of the array just returned.
		assertEquals(deflated.length, DeflateCompressor.compressedLength);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The default Inflater behind InflaterOutputStream expects a zlib header, so this also
		// checks that header is written; closing the stream flushes the last inflated bytes.
		try (InflaterOutputStream inflater = new InflaterOutputStream(out)) {
			inflater.write(deflated);
		}
		assertArrayEquals(b.toString().getBytes("UTF-8"), out.toByteArray());
		assertNull(DeflateCompressor.deflateString("", "UTF-8"));
	}

	@Test
	public void notificationIdsAreTheLayoutsResources() {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals(R.layout.umeng_common_download_notification, DownloadNotificationLayout.getDownloadNotificationId(c));
		assertEquals(R.id.umeng_common_description, NotificationViewIds.getDescriptionId(c));
		assertEquals(R.id.umeng_common_progress_text, NotificationViewIds.getProgressTextId(c));
		assertEquals(R.id.umeng_common_progress_bar, NotificationViewIds.getProgressBarId(c));
		assertEquals(R.id.umeng_common_title, NotificationViewIds.getTitleId(c));
		assertEquals(R.id.umeng_common_appIcon, NotificationViewIds.getAppIconId(c));
	}
}
