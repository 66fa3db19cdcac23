package com.taltelin.mobile.util.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File copy utility methods.
 */
public class FileCopyUtil {

	/**
	 * Copies source file to destination file using file channels.
	 * 
	 * @param source
	 *            The file that is to be copied.
	 * @param dest
	 *            The new destination of the source file.
	 * @throws java.io.IOException
	 *             throws an IOException 
	 */
	public static void copyFile(File source, File dest) throws IOException {
		
		// The destination is created if missing; FileOutputStream then truncates any existing
		// content.
		if (!dest.exists()) {
			dest.createNewFile();
		}
		
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;
		
		try {
			fileInputStream =
					new FileInputStream(source);
			inChannel = fileInputStream.getChannel();
			
			fileOutputStream =
					new FileOutputStream(dest);
			
			outChannel = fileOutputStream.getChannel();
			long size = inChannel.size();
			long pos = 0;
			long count;
			
			// transferFrom may copy fewer bytes than requested, so continue at the current offset
			while (pos < size) {
				count = outChannel.transferFrom(inChannel, 
						pos, size - pos);	
				pos += count;
				// Keeps the output position matched with the transfer offset.
				outChannel.position(pos);
			}
			
		} finally {
			// Closing a channel also closes its stream, so the stream is closed only when no
			// channel was obtained. If closing the input throws, the output is left unclosed.
			if (inChannel != null) {
				inChannel.close();
			} else if (fileInputStream != null) {
				fileInputStream.close();
			}

			if (outChannel != null) {
				outChannel.close();
			} else if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
	}
}
