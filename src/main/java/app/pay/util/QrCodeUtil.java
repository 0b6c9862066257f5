package app.pay.util;

import android.graphics.Bitmap;

import java.util.Hashtable;

public class QrCodeUtil {

	public static Bitmap createQrBitmap(String string, int widthPix,
			int heightPix) {
		Bitmap bitmap = null;
		try {
			if (string == null || "".equals(string) || string.length() < 1)
				return null;

			Hashtable<g.g.e.b, String> hst = new Hashtable<g.g.e.b, String>();
			hst.put(g.g.e.b.CHARACTER_SET, "utf-8");

			g.g.e.f.b barMatrix = new g.g.e.g.a()
					.a(string, g.g.e.a.QR_CODE, widthPix, heightPix,
							hst);

			int[] pixels = new int[widthPix * heightPix];

			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					if (barMatrix.h(x, y))
						pixels[y * widthPix + x] = 0xff000000;
					else
						pixels[y * widthPix + x] = 0xffffffff;
				}
			}
			bitmap = Bitmap.createBitmap(widthPix, heightPix,
					Bitmap.Config.RGB_565);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

		} catch (g.g.e.e_2 e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
