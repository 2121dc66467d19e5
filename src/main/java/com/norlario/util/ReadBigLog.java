/*
 * Command-line tool that reads a file from a byte offset, prints up to about 2 MiB of it decoded
 * as GBK, and appends the same bytes to a fixed output file. The offset may carry an uppercase "M"
 * suffix meaning mebibytes.
 */
package com.norlario.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ReadBigLog {
	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.out.println("ReadBigLog  filepath  起始字节数");
			return;
		}

		// filepath
		File srcFile = new File(args[0]);
		if (!srcFile.exists()) {
			System.out.println("filepath=" + args[0] + " 不存在");
			return;
		}

		// 起始字节数
		long startIdx = 0;
		if (args[1] == null || "".equals(args[1].trim())) {
			System.out.println("起始字节数 不合法， such as 1024， or 1024M");
			return;
		}
		boolean isM = false;
		String sIdx = args[1].trim();
		if (sIdx.endsWith("M")) {
			isM = true;
			sIdx = sIdx.substring(0, sIdx.length() - 1);
		}
		try {
			// parseInt limits the number to int range and rejects lowercase "m". The M
			// multiplication runs in long, so "5M" gives 5*1048576 = 5242880.
			startIdx = Integer.parseInt(sIdx);
		} catch (Exception e) {
			System.out.println("起始字节数" + args[1].trim() + " 不合法， such as 1024， or 1024M");
			return;
		}
		if (isM) {
			startIdx = startIdx * 1024 * 1024;
		}

		FileInputStream fis = new FileInputStream(srcFile);
		fis.skip(startIdx);

		int maxLen = 1024 * 1024 * 2;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] buf = new byte[8 * 1024];
		int len = 0;
		while ((len = fis.read(buf)) != -1) {
			// The size is checked before each write, so the output can run up to one 8 KiB buffer
			// past 2 MiB.
			if (baos.size() >= maxLen) {
				break;
			}
			baos.write(buf, 0, len);
		}
		baos.flush();
		fis.close();

		System.out.print(baos.toString("GBK"));

		// Opened in append mode, so earlier runs' content is kept.
		FileOutputStream fos = new FileOutputStream("D:/loglog.txt", true);
		fos.write(baos.toByteArray());
		fos.flush();
		fos.close();

	}
}
