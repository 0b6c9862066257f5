/*
 * Standard Base64 encoding and decoding with the A-Z, a-z, 0-9, + and / alphabet and = padding.
 * encode inserts a space after every 15 four-character groups. decodeTo skips whitespace and
 * control characters between groups, so encode's output decodes back. decode collects decodeTo's
 * bytes into an array.
 */
package app.pay.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util {
	public final static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	
	/**
	 * Maps a Base64 character to its 6-bit value, e.g. 'a' gives 26 and '0' gives 52; '=' maps to
	 * 0 so padded groups still compute, and any other character throws.
	 */
	public static int decodeChar(char code) {
		if ('A' <= code && code <= 'Z') return code - 'A';
		if ('a' <= code && code <= 'z') return code - 'a' + 26;
		if ('0' <= code && code <= '9') return code - '0' + 26 + 26;
		switch (code){
			case '+':
				return 62;
			case '/':
				return 63;
			case '=':
				return 0;
			default:
				throw new RuntimeException("unexpected code: " + code);
		}


	}
	
	public static String encode(byte [] data) {
	    int len = data.length;
	    StringBuffer ret = new StringBuffer(len * 3 / 2);
	    int ip = 0;
	    int linecount = 0;
	    while (ip <= len-3) {
	      // Packs three bytes into 24 bits, then emits four 6-bit indices from high to low; the
	      // bytes "Man" (0x4D616E) become "TWFu".
	      int i = ((data[ip] & 0xFF) << 16) | ((data[ip+1] & 0xFF) << 8) | ((data[ip+2] & 0xFF));
	      ret.append(alphabet[(i >> 18) & 0x3F]);
	      ret.append(alphabet[(i >> 12) & 0x3F]);
	      ret.append(alphabet[(i >> 6) & 0x3F]);
	      ret.append(alphabet[i & 0x3F]);
	      ip += 3;
	      // linecount counts groups since the last space: after the 15th group (60 characters) a
	      // space is appended, even after the final group when the input is a multiple of 45
	      // bytes.
	      if (linecount >= 14) {
	         		    linecount = 0;
	    		    	ret.append(" ");
	      } else {
	        linecount++;
	      }
	    }
	    
	    // Two leftover bytes give three characters plus one '='; one leftover byte gives two
	    // characters plus "=="; an empty array yields an empty string.
	    if (ip == 0+len-2) {
	      int i = ((data[ip] & 0xFF) << 16) | ((data[ip+1] & 0xFF) << 8);
	      ret.append(alphabet[(i >> 18) & 0x3F]);
	      ret.append(alphabet[(i >> 12) & 0x3F]);
	      ret.append(alphabet[(i >> 6) & 0x3F]);
	      ret.append("=");
	    } else if (ip == 0+len-1) {
	      int i = ((data[ip] & 0xFF) << 16);
	      ret.append(alphabet[(i >> 18) & 0x3F]);
	      ret.append(alphabet[(i >> 12) & 0x3F]);
	      ret.append("==");
	    }
	    
	    return ret.toString();
	  }
	
	public static void decodeTo(String base64, OutputStream out) throws IOException {
	    int len = base64.length();
	    int i = 0;
	    
	    // Each pass skips characters up to ' ' and then reads one four-character group; a group
	    // cut short makes charAt throw StringIndexOutOfBoundsException.
	    while (true) {
	      while (i < len && base64.charAt(i) <= ' ') i++;
	      if (i == len) break;
	      int tri = (decodeChar(base64.charAt(i)) << 18) +
	                (decodeChar(base64.charAt(i + 1)) << 12) +
	                (decodeChar(base64.charAt(i + 2)) << 6) +
	                (decodeChar(base64.charAt(i + 3)));
	      out.write((tri >> 16) & 0xFF);
	      // A '=' in third place means the group held one byte, in fourth place two; decoding
	      // stops there and ignores anything after it.
	      if (base64.charAt(i + 2) == '=') break;
	      out.write((tri >> 8) & 0xFF);
	      if (base64.charAt(i + 3) == '=') break;
	      out.write(tri & 0xFF);
	      i = i + 4;
	    }
	  }
	
	public static byte[] decode(String base64) {
		byte [] ret;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try{
			decodeTo(base64, bos);
		}
		catch(IOException e){
			throw new RuntimeException();
		}
		ret = bos.toByteArray();
		
		try {
			bos.close();
		} catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}
		return ret;
	}
}
