/*
 * Converts between bytes, integers and text forms of hex and binary for byte-level data, and keeps
 * no state. getHexString, algorismToHex and intToHex read or write hex two characters per byte,
 * upper-case and zero-padded. addHexString and strHexStr return lower-case text without padding.
 * Most parsing helpers ignore an odd trailing character, while hexString2binaryString rejects odd
 * input.
 */
package com.melrirex.base.utils;

import java.math.BigInteger;

public class HexUtil {
    
    
    /**
	 * 
	 * [16进制---->字符串]
	 * 
	 * @return
	 */
	public static String getHexString(byte[] bytes, int start, int len,boolean isInsertSpace) {
		// Walks the bytes from start to start+len, a range that must lie inside the array. Masking
		// with 0xFF keeps a negative byte as two digits, so (byte)0xAB gives "AB". With spaces on,
		// {0x01,0xAB} gives "01 AB ", trailing space included.
		String str = "";
		for (int i = start; i < start+len; i++) {
			String strByte = Integer.toHexString(bytes[i] & 0xFF);
			if (strByte.length() == 1) {
				strByte = "0" + strByte;
			}
			if(isInsertSpace){
				strByte +=" ";
			}
			str += strByte.toUpperCase();
		}
		return str;
	}



	/**
     * hexString to byte
     * @param hexString
     * @return
     */
    public static byte[] hexStringToBytes(String hexString) {
    	// Null or empty input returns null. Upper-casing lets charToByte find a-f, and length/2
    	// drops an odd last character, so "7f1" yields the single byte 0x7F (7<<4 | 15).
    	if(hexString == null || hexString.equals("")){
    		return null;
    	}
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

	
	public static String getBitString(byte b, int[] j) {
		String str = "";
		byte[] bit = new byte[8];
		// Fills bit[] most-significant first: each pass stores the low bit at the current index,
		// counting down from 7, then shifts right. So 0x0F becomes 0,0,0,0,1,1,1,1.
		for (int i = 7; i >= 0; i--) {
			bit[i] = (byte) (b & 0x01);
			b >>= 1;
		}

		// 置0
		for (int i = 0; i < j.length; i++) {

			// Each entry of j is an index from 0 to 7, counted from the most significant bit, and
			// marks a bit to clear. With b=0x0F and j={7}, the result is "00001110". An index
			// outside 0-7 throws.
			bit[j[i]] = 0;

		}
		for (int i = 0; i < 8; i++) {
			str += bit[i];
		}

		return str;

	}

	public static String getBinaryString(byte[] data) {
		String binaryString = "";
		int length = data.length;
		for (int i = 0; i < length; i++) {
			// Appends each byte's decimal value, so the result is a bit string only when every
			// element is 0 or 1; {1,0,1} gives "101".
			binaryString += data[i];
		}
		return binaryString;
	}


	public static String hexString2binaryString(String hexString) {
		// Null and odd-length input both return null.
		if (hexString == null || hexString.length() % 2 != 0)
			return null;
		String bString = "", tmp;
		for (int i = 0; i < hexString.length(); i++) {
			// Each hex digit becomes four bits. Prefixing "0000" and keeping the last four
			// characters pads short binary forms: "3" gives "000011" and then "0011", so "A3"
			// yields "10100011".
			tmp = "0000"
					+ Integer.toBinaryString(Integer.parseInt(hexString
							.substring(i, i + 1), 16));
			bString += tmp.substring(tmp.length() - 4);
		}
		return bString;
	}

    private static byte charToByte(char c) {
        // Returns the digit's position in the upper-case table, which is why hexStringToBytes
        // upper-cases its input before calling this.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
    
    /**
     * 把字符串按每两个字符作为一个16进制数相加，返回和的16进制字符串
     * 
     * @param str
     * @return
     */
    public static String addHexString(String str) {
        long tmp =0;
        String value, newHex;
        // Pairs are summed as a long and returned as lower-case hex without padding. "0A0B" gives
        // 10+11=21, returned as "15", and an odd last character is ignored.
        int len = str.length() / 2;
        String[] someHex = new String[len];
        for (int i = 0; i < str.length() / 2; i++) {
            value = str.substring(i * 2, i * 2 + 2);
            someHex[i] = value;
        }
        long sum = 0;
        int j = 0;
        while (j < len) {
            tmp = Long.parseLong(someHex[j], 16);
            sum += tmp;
            j++;
        }
        newHex = Long.toHexString(sum);
        return newHex;
    }
    
    public static String convertHexToString(String hex)
    {
    	// Each character pair becomes one char with that code value, so "4869" gives "Hi". The
    	// loop bound stops before an odd last character.
    	StringBuilder sb = new StringBuilder();
  
        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for( int i=0; i<hex.length()-1; i+=2 ){

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char)decimal);
        }
  
        return sb.toString();
    }
    
    
    public static int[] hexStringToAlgorism(String hex) {
    	
        // Upper-casing lets the manual digit decode below treat a-f the same as A-F.
        hex = hex.toUpperCase();
        int max = hex.length() / 2;
        int[] result = new int[max];
        for (int i = 0; i < max; i++) {
            int pos = i * 2;
            String temp = hex.substring(pos, pos + 2);
            
            int sum = 0;  
            // 最高位所在位数  
            int times = temp.length();  
            // 逐位相加  
            for (int h = times; h > 0; h--) {  
                // 从最后一位开始处理  
                char key = temp.charAt(h - 1);  
                // 数字标识  
                int num = 0;  
                // Characters '0'-'9' (0x30-0x39) subtract 48, and anything else subtracts 55,
                // which maps 'A' (65) to 10. For "1F", 'F' gives 15*16^0 and '1' gives 1*16, so
                // the result is 31.
                if (key >= 0x30 && key <= 0x39) {  
                    num = key - 48;  
                } else {  
                    num = key - 55;  
                }  
                // The compound assignment narrows the double from Math.pow back to int.
                sum += num * Math.pow(16, times - h);  
            }  
            result[i]= sum;
        }
        return result;
    }
    
    /**
     * Reads only the first two characters, as the high and low hex digits: "d8" gives 13*16+8 =
     * 216. Input shorter than two characters throws from substring.
     */
    public static int hexToInt(String numStr) {
        //把字符串转为16进制int数据，此时m代表了两个16进制的字符--d8、5a、
        int m = Integer.parseInt(numStr.substring(0, 1), 16) * 16 + Integer.parseInt(numStr.substring(1, 2), 16);
        return m;
    }
    
    public static int HIGH_LOW_TO_INT(byte high,byte low){
		// Shifting and then masking with 0xFF00 keeps only high's eight bits, and masking low with
		// 0xFF stops sign extension. High 0x01 with low (byte)0xF4 gives 0x0100|0xF4 = 500.
		int val = high;
		val = val<<8;
		val = val&0x0000FF00;
		
		int tmp = low;
		val |= (tmp & 0x000000FF);
		
		return val;
		
	}
    
    /**
     * algorism to Hex
     * @param algStr
     * @param hexLength 生成字符长度数，如果不允许自然加0至需要的hex字符长度
     * @return
     */
    public static String algorismToHex(int algStr,int hexLength) {
        // hexLength counts bytes, so the target width is hexLength*2 characters. 255 with 2
        // becomes "00FF", while 0x12345 with 2 keeps the rightmost four characters, "2345". A
        // negative value starts from its eight-digit two's-complement form.
        String hexStr = Integer.toHexString(algStr);
        if(hexStr.length()!= hexLength*2){
        	if(hexStr.length() < hexLength*2)
            {
            	String prefix = toReturn0 (hexLength*2 - hexStr.length());
            	hexStr = prefix + hexStr;
            }
        	else {
				hexStr = hexStr.substring(hexStr.length()-hexLength*2, hexStr.length());
			}
        }
        
        return hexStr.toUpperCase();
  	
    }
    
    
       /**
     * algorism to Hex
     * t此方法将 要求转换成2个字符的16进制字符串 
     * @param algStr
     * @return
     */
    public static String intToHex(int algStr) {
        // Same padding and truncation as algorismToHex, with a fixed width of two: 5 gives "05",
        // and 300 ("12c") gives "2C".
        String hexStr = Integer.toHexString(algStr);
        if(hexStr.length()!= 2){
        	if(hexStr.length() < 2)
            {
            	   String prefix = toReturn0 (2 - hexStr.length());
            	   hexStr = prefix + hexStr;
            }
        	else {
				   hexStr = hexStr.substring(hexStr.length()-2, hexStr.length());
			}
         }
        
        return hexStr.toUpperCase();
  	
    }
    
    
    public static String toReturn0(int count) {
		// Returns count zeros; a zero or negative count gives an empty string.
		String result = "";
		for (int i = 0; i < count; i++) {
			result += "0";
		}
		return result;
	}
    
    
    /**
     * 
     * 字符串转换十六进制字符串
     * 
     * @param input
     *            String 字符串
     * @return String 对应的十六进制字符串
     *
     */
    public static String strHexStr(String input) {
    	// Signum 1 reads the bytes as one unsigned number, so "A" (0x41) gives "41", but a leading
    	// zero digit is dropped. getBytes() uses the platform default charset.
    	BigInteger bigInteger = new BigInteger(1, input.getBytes());
    	return bigInteger.toString(16);
    }
    
    public static  String bitToHex(byte[] bit){
		// Accepts exactly eight elements, each expected to be 0 or 1, most significant first.
		// {0,0,0,0,1,1,1,1} parses in base 2 to 15 and returns "0F". Any other length returns an
		// empty string.
		if(bit.length != 8){
			return "";
		}
		StringBuilder builder=new StringBuilder();
    	for(int i=0;i<bit.length;i++){
    		builder.append(bit[i]);
    	}
    	return HexUtil.intToHex(Integer.valueOf(builder.toString(), 2));
    }

}
