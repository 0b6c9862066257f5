/*
 * Renders a string as a QR code Bitmap using ZXing's QRCodeWriter, with UTF-8 as the character
 * set. Each module of the resulting matrix becomes one opaque black or white pixel.
 */
package app.pay.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtil {

	public static Bitmap createQrBitmap(String string, int widthPix,
			int heightPix) {
		Bitmap bitmap = null;
		try {
			// Null or empty text returns null without encoding; a WriterException from encoding
			// also leaves the result null.
			if (string == null || "".equals(string) || string.length() < 1)
				return null;

			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

			BitMatrix barMatrix = new QRCodeWriter()
					.encode(string, BarcodeFormat.QR_CODE, widthPix, heightPix,
							hst);
			// The matrix is at least the code's own size, so a view not yet laid out (0 x 0) still gets a bitmap.
			widthPix = barMatrix.getWidth();
			heightPix = barMatrix.getHeight();

			int[] pixels = new int[widthPix * heightPix];

			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// Pixels are stored row by row: in a 200-pixel-wide matrix, module (3, 2)
					// lands at index 2 * 200 + 3 = 403.
					if (barMatrix.get(x, y))
						pixels[y * widthPix + x] = 0xff000000;
					else
						pixels[y * widthPix + x] = 0xffffffff;
				}
			}
			// RGB_565 has no alpha channel, which costs nothing here because every pixel is fully
			// opaque, and it uses half the memory of ARGB_8888.
			bitmap = Bitmap.createBitmap(widthPix, heightPix,
					Bitmap.Config.RGB_565);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
