/*
 * Builds ESC/POS command and text bytes for a thermal receipt printer and writes them to the
 * stream given to the constructor, leaving ticket and table layout to subclasses. Text goes either
 * through a charset-encoding writer or as raw bytes straight to the same stream. The two paths
 * stay in order only because every writer-based method flushes before returning. Column printers
 * measure text in encoded bytes with the shared charset, split it with findBreakIndex, and insert
 * absolute-position commands so each column starts at a fixed dot position. Images are turned into
 * dark or light bits and sent as bands 24 dots high.
 */
package com.dorbelia.mobile.utility.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.List;

/**
 * 热敏打印机抽象类。 只用提供纸张的字节数即格式化数据，将数据发送到打印机由派生类实现。
 */
public abstract class ThermalPrinter {

	/**
	 * Encodes text with charsetName onto the same stream as outputStream; it buffers, so anything
	 * written through it must be flushed before raw bytes follow.
	 */
	private OutputStreamWriter writer = null; 
	/**
	 * Static, so every instance measures and encodes with the charset of the most recently
	 * constructed printer.
	 */
	private static String charsetName = null;

    public abstract void printTicket() throws IOException;
    
    public abstract void printTable(List<String> words, int topMargin, int bottomMargin) throws IOException;
    	
	// 设置字宽（单位：byte）,长度超过字宽的字符串将会折行
	public int charsPerLine = 23;
	// 当你按照x位置打印时，得用一个部首向打印机发送所占用的字节数为n,m，再发送整个字串,但你打印机不一定就是8点阵,按照你打印机的点阵调整
	//XPosition = n + m * 256
	// 第一列宽（单位：byte）,长度超过宽度的字符串将会折行
	public int column1Width = 16;
	// 第二列宽（单位：byte）,长度超过宽度的字符串将会折行
	public int column2Width = 16;
	// 第三列宽（单位：byte）,长度超过宽度的字符串将会折行
	public int column3Width = 16;

	/**
	 * Byte width of the fourth column in printFourColumns; longer text wraps onto further lines.
	 */
	public int column4Width = 16;

	//中间位置 (8点阵)
	public int middlePosition = 300;
    //第一列右边位置 (8点阵)
    public int column1Position = 210;
    //第二列右边位置 (8点阵)
    public int column2Position = 350;
    //第三列右边位置 (8点阵)
    public int column3Position = 470;

    //右边位置 (8点阵)
    public int rightEdgePosition = 770;

	// Socket连接和流
	private Socket socket = null;
	/**
	 * Raw stream from the constructor; writeBytes, initialize, printGbk and printBitmap write to
	 * it directly.
	 */
	private OutputStream outputStream = null;

	/*
	 * 流做参数: param os 输出流
	 * param charsetName 字符集，如:GBK,UTF-8
	 * throws IOException
	 */
	public ThermalPrinter(OutputStream outputStream, String charsetName) throws IOException {
		// The writer and charset are set up before initialize runs, so the printer is reset before
		// any caller output.
		this.writer = new OutputStreamWriter(outputStream, charsetName);
		this.outputStream = outputStream;
		ThermalPrinter.charsetName = charsetName;

		// 初始化
		initialize();
	}

	/**
	 * Does not flush, leaving that to the stream or a later call.
	 */
	public void writeBytes(byte[] to) throws IOException {
		outputStream.write(to);
	}

	// 初始化 
	public void initialize() throws IOException {
		// ESC @ resets the printer to its default modes.
		outputStream.write(0x1B);
		outputStream.write(0x40);
		outputStream.flush();
	}

	// 切纸
	public void cutPaper() throws IOException {
		// GS V with 'A' selects feed-then-cut, and the last byte is the feed amount before the
		// cut.
		writer.write(0x1D);
		writer.write('V');
		writer.write(0x41);
		writer.write(0x64);
		writer.flush();
	}
	

	// 换行
	public void feedLines(int n) throws IOException {
		for(int i=0;i<n;i++) writer.write("\n");
		writer.flush();
	}

	// 换行
	protected void newLine() throws IOException {
		writer.write("\n");
		writer.flush();
	}
	
	//返回长度为指定字节的字符串索引值
	public int findBreakIndex(String s, int start, int lineWidth)
	{
		int breakIndex = 0;

		try
		{
			// Grows the substring one character at a time and returns the end index just before
			// its encoded length first exceeds lineWidth, or s.length() when the rest fits. In GBK
			// with lineWidth 3 and "汉字AB", "汉" is 2 bytes and "汉字" is 4, so it returns 1.
			for(breakIndex = start + 1; breakIndex <= s.length(); breakIndex++) {
				if(s.substring(start, breakIndex).getBytes(charsetName).length > lineWidth)
					return breakIndex - 1;
			}
		}
		catch(Exception e)
		{
			// Encoding errors are only logged, and the method then returns s.length(), treating
			// the rest as one piece.
			e.printStackTrace();
		}

		return s.length();
	}

	//返回字符串的长度 Bytes
	public int byteLength(String s) throws IOException {
		byte[] to = toBytes(s);
		return to != null?to.length:0;
	}
	
	//返回string转换成Bytes
	public byte[] toBytes(String s) throws IOException {
		return s.getBytes(charsetName);
	}
	
	//返回设置绝对打印位置的命令
	public byte[] positionCommand(int align) throws IOException {
		// ESC $ nL nH moves to dot position nL + nH * 256; for 300 the bytes are 44 and 1.
		return new byte[]{0x1B, 0x24, (byte)(align % 256), (byte)(align / 256)};
	}
	
	//打印四列
	//@param margin 第二列位置的额外偏移，用点阵单位衡量
	public void printFourColumns(String col1, String col2, String col3, String col4, int margin) throws IOException {
		// The buffer is at least 200 bytes and grows to fit the whole line set; unused bytes are
		// sent as zero padding.
		byte[] to = new byte[200];
		int index = 0;
		try {
			// Lines per column are the byte length divided by the width, rounded up: 35 bytes at
			// width 16 gives 2 + 1 = 3 lines.
			int col1length = byteLength(col1) /column1Width + ((byteLength(col1) %column1Width) > 0?1:0);
			int col2length = byteLength(col2) /column2Width + ((byteLength(col2) %column2Width) > 0?1:0);
			int col3length = byteLength(col3) /column3Width + ((byteLength(col3) %column3Width) > 0?1:0);
			int col4length = byteLength(col4) /column4Width + ((byteLength(col4) %column4Width) > 0?1:0);

			// count is the tallest column; shorter columns still emit their position commands on
			// the remaining lines.
			int count = col1length > col2length?col1length:col2length;
			if(count <= col3length) count = col3length;
			if(count <= col4length) count = col4length;
			// Each line holds four 4-byte position commands plus a newline, so two lines need 2 *
			// 17 = 34 bytes besides the text.
			to = new byte[Math.max(to.length, count * (4 * positionCommand(0).length + toBytes("\n").length)
					+ byteLength(col1) + byteLength(col2) + byteLength(col3) + byteLength(col4))];

			int col1breakIndex = 0;
			int col2breakIndex = 0;
			int col3breakIndex = 0;
			int col4breakIndex = 0;
			for(int i = 0; i < count; ++i) {
				if(i > 0) {
					byte[] e = toBytes("\n");
					System.arraycopy(e, 0, to, index, e.length);
					index += e.length;
				}

				// Column 1 always starts at dot 10, column 2 at column1Position plus margin, and
				// columns 3 and 4 at column2Position and column3Position.
				byte[] temp = this.positionCommand(10);
				System.arraycopy(temp, 0, to, index, temp.length);
				index += temp.length;
				if(i < col1length) {
					int end = findBreakIndex(col1, col1breakIndex, column1Width);
					temp = this.toBytes(col1.substring(col1breakIndex, end));
					System.arraycopy(temp, 0, to, index, temp.length);
					index += temp.length;
					// Each column keeps its own break index so its next line resumes where this
					// slice ended.
					col1breakIndex = end;
				}

				temp = this.positionCommand(column1Position + margin);
				System.arraycopy(temp, 0, to, index, temp.length);
				index += temp.length;
				if(i < col2length) {
					int end = findBreakIndex(col2, col2breakIndex, column2Width);
					temp = this.toBytes(col2.substring(col2breakIndex, end));
					System.arraycopy(temp, 0, to, index, temp.length);
					index += temp.length;
					col2breakIndex = end;
				}

				temp = this.positionCommand(column2Position);
				System.arraycopy(temp, 0, to, index, temp.length);
				index += temp.length;
				if(i < col3length) {
					int end = findBreakIndex(col3, col3breakIndex, column3Width);
					temp = this.toBytes(col3.substring(col3breakIndex, end));
					System.arraycopy(temp, 0, to, index, temp.length);
					index += temp.length;
					col3breakIndex = end;
				}

				temp = this.positionCommand(this.column3Position);
				System.arraycopy(temp, 0, to, index, temp.length);
				index += temp.length;
				if(i < col4length) {
					int end = findBreakIndex(col4, col4breakIndex, column4Width);
					temp = this.toBytes(col4.substring(col4breakIndex, end));
					System.arraycopy(temp, 0, to, index, temp.length);
					index += temp.length;
					col4breakIndex = end;
				}
			}
		}
		catch(Exception e)
		{
			// A failure partway through is only logged; whatever was filled so far, plus zero
			// padding, is still sent.
			e.printStackTrace();
		}

		this.writeBytes(to);
	}
	
	public void printTwoColumns(String col1, String col2) throws IOException {
		byte[] to = new byte[200];
		int index = 0;
		try {
			// Both columns wrap at charsPerLine bytes, though the second one starts at
			// middlePosition.
			int col1length = byteLength(col1) /charsPerLine + ((byteLength(col1) %charsPerLine) > 0?1:0);
			int col2length = byteLength(col2) /charsPerLine + ((byteLength(col2) %charsPerLine) > 0?1:0);
			to = new byte[Math.max(to.length, Math.max(col1length, col2length) * (positionCommand(middlePosition).length + toBytes("\n").length)
					+ byteLength(col1) + byteLength(col2))];

			int col1breakIndex = 0;
			int col2breakIndex = 0;
			for(int i = 0, count = col1length > col2length?col1length:col2length; i < count; ++i) {
				if(i > 0) {
					byte[] e = toBytes("\n");
					System.arraycopy(e, 0, to, index, e.length);
					index += e.length;
				}
				if(i < col1length) {
					int end = findBreakIndex(col1, col1breakIndex, charsPerLine);
					byte[] temp = this.toBytes(col1.substring(col1breakIndex, end));
					System.arraycopy(temp, 0, to, index, temp.length);
					index += temp.length;
					col1breakIndex = end;
				}

				// The second column is positioned on every line, even after the first column has
				// run out.
				byte[] temp = this.positionCommand(middlePosition);
				System.arraycopy(temp, 0, to, index, temp.length);
				index += temp.length;
				if(i < col2length) {
					int end = findBreakIndex(col2, col2breakIndex, charsPerLine);
					temp = this.toBytes(col2.substring(col2breakIndex, end));
					System.arraycopy(temp, 0, to, index, temp.length);
					index += temp.length;
					col2breakIndex = end;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		this.writeBytes(to);
	}
	
	// 打印大字（高度加倍）
	public void printLargeText(String s) throws IOException {
		// GS ! 1 doubles character height, and the trailing GS ! 0 restores normal size so later
		// text is unaffected.
		writer.write(0x1D);
		writer.write(0x21);
		writer.write(0x1);
		writer.write(s);
		writer.write(0x1D);
		writer.write(0x21);
		writer.write(0x0);
		writer.flush();
	}

	// 设置对齐方式
	public void setAlignment(int align) throws IOException {
		writer.write(0x1B);
		writer.write(0x61);
		// ESC a takes 0 for left, 1 for centre and 2 for right.
		writer.write(align);
		writer.flush();
	}
	
	// 打印GBK文本
	// @param str 要打印的字串
	public void printGbk(String str) throws IOException {
		// Ignores charsetName and the writer, always encoding as GBK and writing straight to the
		// raw stream.
		byte[] data_str = str.getBytes("gbk");
		outputStream.write(data_str);
		outputStream.flush();
	}

	/**
	 * Same pattern as printLargeText, but the size byte enlarges width as well as height before
	 * resetting with GS ! 0.
	 */
	public void printDoubleText(String s) throws IOException {
		writer.write(0x1D);
		writer.write(0x21);//0x11加倍，0x33调四倍。
		writer.write(0x11);
		writer.write(s);
		writer.write(0x1D);
		writer.write(0x21);
		writer.write(0x0);
		writer.flush();
	}
	
	/**
	 * Stretches the whole source into a fixed 200x200 square over a white background, so aspect
	 * ratio is not kept and transparent areas turn white.
	 */
	public static Bitmap scaleBitmap(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		int targetWidth = 200;
		int targetHeight = 200;
		Bitmap scaled = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(scaled);
		canvas.drawColor(-1);
		Rect srcRect = new Rect(0, 0, width, height);
		Rect dstRect = new Rect(0, 0, targetWidth, targetHeight);
		canvas.drawBitmap(source, srcRect, dstRect, null);
		return scaled;
	}

	// 像素为深色时返回1，否则返回0
	public static byte getPixelBit(int x, int y, Bitmap bitmap) {
		// Coordinates past the right or bottom edge count as light, which pads the last partial
		// band in printBitmap.
		if(x < bitmap.getWidth() && y < bitmap.getHeight()) {
			int pixel = bitmap.getPixel(x, y);
			// Masks out the red and green bytes of the ARGB pixel; alpha is ignored.
			int red = pixel & 16711680;
			red >>= 16;
			int green = pixel & '\uff00';
			green >>= 8;
			int blue = pixel & 255;
			// Gray below 128 counts as dark: pure red gives 255 * 0.299 = 76, so it prints as a
			// dot.
			return (byte)(toGray(red, green, blue) >= 128?0:1);
		} else {
			return 0;
		}
	}

	private static int toGray(int red, int green, int blue) {
		// Weighted luminance in which green counts most; white gives 255 and black 0.
		return (int)((double)red * 0.299D + (double)green * 0.587D + (double)blue * 0.114D);
	}

	//打印图片
	public void printBitmap(Bitmap bitmap) throws IOException {

		// Sized at one bit per pixel plus slack for the per-band headers and line feeds.
		byte[] data = new byte[bitmap.getWidth() * bitmap.getHeight() / 8 + 1000];
		// ESC 3 0 sets line spacing to zero so consecutive bands are placed without gaps.
		data[0] = 27;
		data[1] = 51;
		data[2] = 0;
		int index = 3;

		int x;
		// One pass per 24-dot band, rounding up: a height of 200 gives 9 bands.
		for(int row = 0; (float)row < (float)bitmap.getHeight() / 24.0F; ++row) {
			data[index++] = 27;
			data[index++] = 42;
			// ESC * 33 selects 24-dot double-density mode, and the next two bytes give the column
			// count, low byte first.
			data[index++] = 33;
			data[index++] = (byte)(bitmap.getWidth() % 256);
			data[index++] = (byte)(bitmap.getWidth() / 256);

			for(x = 0; x < bitmap.getWidth(); ++x) {
				// Each column is sent as three bytes, with the top eight dots first.
				for(int band = 0; band < 3; ++band) {
					for(int bit = 0; bit < 8; ++bit) {
						byte pixelBit = getPixelBit(x, row * 24 + band * 8 + bit, bitmap);
						// Doubling the byte and adding the new bit shifts earlier bits left, so
						// the topmost dot ends in the most significant bit; bits 1, 0, 1 give 5.
						data[index] += pixelBit + data[index];
					}

					++index;
				}
			}

			// The line feed prints the band and moves on to the next one.
			data[index++] = 10;
		}

		// ESC 2 restores the default line spacing for later text.
		data[index++] = 27;
		// ESC 2 comes after the last band, so line spacing is zero only while the image prints.
		data[index++] = 50;

		this.outputStream.write(data);
		this.outputStream.flush();
	}
	
}
