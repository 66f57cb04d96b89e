/*
 * Keeps text keys mapped to binary blobs inside one file, and reads, extends and rewrites that
 * file. readHeaders loads the index into a list (file order) and a map (lookup by text), and
 * getDataForHeader then reads one blob at its stored offset. Rows added with addHeader reach disk
 * through updateFile, which first pulls existing blobs into memory because writeHeaders truncates
 * the file. Numbers on disk are little-endian, so each one passes through the byte-swap helpers.
 */
package com.torvavo.flashcards.content.ispeech;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SoundDictionaryFile implements Iterable<HeaderRow>
{
	private List<HeaderRow> headers = new ArrayList<HeaderRow>();
	/**
	 * Lookup by text; duplicate text replaces the earlier row here, though both stay in the list.
	 */
	private Map<String, HeaderRow> headersMap = new HashMap<String, HeaderRow>();
	private File file;

	public SoundDictionaryFile(File file)
	{
		this.file = file;
	}

	public SoundDictionaryFile(String filename)
	{
		this.file = new File(filename);
	}

	/**
	 * Layout: 2-byte magic, 2-byte entry count, then per entry a 2-byte text length, the text, a
	 * 4-byte data length and a 4-byte absolute offset. I/O errors are printed, not thrown.
	 */
	public void readHeaders()
	{
		headers.clear();
		headersMap.clear();
		try
		{
			final FileInputStream fis = new FileInputStream(file);
			DataInputStream dis = new DataInputStream(fis);

			// read magic
			short magic = reverseShort(dis.readShort());

			// A wrong magic leaves both collections empty.
			if (magic != 0x364D)
				return;

			// read entry count
			short entriesCount = this.reverseShort(dis.readShort());

			for (int i = 0; i < entriesCount; i++)
			{
				// length of text
				short textLength = reverseShort(dis.readShort());
				int offset;
				byte[] textBytes = new byte[textLength];
				dis.read(textBytes);
				int dataLength = reverseInt(dis.readInt());
				offset = reverseInt(dis.readInt());
				// Platform default charset, matching getBytes in writeHeaders.
				String text = new String(textBytes);
				HeaderRow row = new HeaderRow();
				row.setText(text);
				row.setOffset(offset);
				row.setDataLength(dataLength);
				headers.add(row);
				headersMap.put(text, row);
			}
			fis.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Every row must already hold its data, since the file is truncated on open.
	 */
	public void writeHeaders()
	{
		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			DataOutputStream dos = new DataOutputStream(fos);

			dos.writeShort(reverseShort((short) 0x364D));
			dos.writeShort(reverseShort((short) headers.size()));
			int currentOffset;
			// Example: one entry "cat" gives 4 + (2 + 3 + 4 + 4) = 17, so its blob starts at byte
			// 17.
			int headersLength = 4;
			for (HeaderRow row : headers)
			{
				headersLength += 2 + row.getTextLength() + 4 + 4;
			}
			currentOffset = headersLength;
			for (HeaderRow row : headers)
			{
				// Offsets are recomputed so blobs follow the header back to back in list order.
				row.setOffset(currentOffset);
				currentOffset += row.getDataLength();
				// write text length
				dos.writeShort(reverseShort(row.getTextLength()));
				// write text
				dos.write(row.getText().getBytes());
				// write data length
				dos.writeInt(reverseInt(row.getDataLength()));
				// write offset
				dos.writeInt(reverseInt(row.getOffset()));
			}
			for (HeaderRow row : headers)
			{
				dos.write(row.getData());
			}
			fos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for unknown text or on an I/O error; otherwise reads dataLength bytes from the
	 * row's absolute offset.
	 */
	public byte[] getDataForHeader(String text)
	{
		if (!headersMap.containsKey(text))
			return null;

		HeaderRow row = headersMap.get(text);
		byte[] result = new byte[row.getDataLength()];
		try
		{
			FileInputStream fis = new FileInputStream(file);
			try
			{
				fis.skip(row.getOffset());
				fis.read(result);
			}
			finally
			{
				fis.close();
			}
			return result;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Swaps the two bytes: 0x4D36 as read by the big-endian stream becomes 0x364D.
	 */
	private short reverseShort(short num)
	{
		ByteBuffer bbuf = ByteBuffer.allocate(2);
		bbuf.order(ByteOrder.BIG_ENDIAN);
		bbuf.putShort(num);
		bbuf.order(ByteOrder.LITTLE_ENDIAN);
		return bbuf.getShort(0);
	}

	private int reverseInt(int num)
	{
		ByteBuffer bbuf = ByteBuffer.allocate(4);
		bbuf.order(ByteOrder.BIG_ENDIAN);
		bbuf.putInt(num);
		bbuf.order(ByteOrder.LITTLE_ENDIAN);
		return bbuf.getInt(0);
	}

	@Override
	public Iterator<HeaderRow> iterator()
	{
		return headers.iterator();
	}

	public void addHeader(HeaderRow row)
	{
		headers.add(row);
		headersMap.put(row.getText(), row);
	}

	public boolean hasText(String text)
	{
		return headersMap.containsKey(text);
	}

	public int getSize()
	{
		int result = 4;
		for (HeaderRow row : headers)
		{
			result += (2 + row.getTextLength() + 4 + 4 + row.getDataLength());
		}
		return result;
	}

	/**
	 * The loop stops at the first row already holding data, so rows read from disk must come
	 * before rows added through addHeader.
	 */
	public void updateFile()
	{
		// copy all rows to memory
		try
		{
			FileInputStream fis = new FileInputStream(file);
			DataInputStream dis = new DataInputStream(fis);
			long position = 0;
			for (HeaderRow row : headers)
			{
				if (row.getData() != null)
				{
					break;
				}
				// skip is relative: after a 10-byte blob at 17, position is 27, and a next offset
				// of 27 skips nothing.
				if (row.getOffset() > 0)
				{
					// offsets are absolute, skip relative to what was already read
					dis.skip(row.getOffset() - position);
				}
				byte[] data = new byte[row.getDataLength()];
				dis.read(data);
				row.setData(data);
				position = row.getOffset() + data.length;
			}
			fis.close();
			this.writeHeaders();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
