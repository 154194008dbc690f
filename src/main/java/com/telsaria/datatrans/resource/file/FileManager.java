/*
 * Saves, reads, opens for writing and archives per-user package files under the configured
 * repository, and moves directory trees. Each package method builds
 * <repository>eaiclient/<userName>/<pkgId>.pkg. It then checks that path with isWithin twice, once
 * against the area and once against the user directory, so path steps such as ".." in either name
 * cannot leave the area or reach another user's folder. Archiving renames the file into the same
 * layout under bak/.
 */
package com.telsaria.datatrans.resource.file;

import com.telsaria.datatrans.config.DTConfiger;
import com.telsaria.datatrans.exception.DirCannotCreatedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/***通过dataobject 将程序/数据读取 转换为 文件保存，供客户长访问*/
public class FileManager {

	protected static Logger logger = Logger.getLogger("com.telsaria.datatrans.resource"); 
	
	/*---------------------------
	 *	保存package 
	 -----------------------------*/
	public static void savePackage(String userName,String pkgId, byte[] data)throws IOException, DirCannotCreatedException{
		String areaPath = DTConfiger.Path.getRespority_package() + "eaiclient/";
		String path =  areaPath + userName +"/";
		String fileName = path + pkgId + ".pkg";
		if (!isWithin(areaPath, fileName) || !isWithin(path, fileName)) {
			throw new IOException("invalid package path:" + fileName);
		}
	
		// The user directory is made on first save; if mkdirs fails, the save ends before any file
		// is opened.
		File filePath = new File(path);
		if (!filePath.exists()){
			if(!filePath.mkdirs()){
				throw new DirCannotCreatedException("系统无法创建目录:"+path);
			}
		}
		// Overwrites any existing package of that id; the finally closes the file even when write
		// fails.
		FileOutputStream fileOutPut =new FileOutputStream(fileName);
		try {
			fileOutPut.write(data);
		} finally {
			fileOutPut.close();
		}
	}
	/*---------------------------
	 *	获得package 数据流
	 -----------------------------*/
	public static InputStream getPackage(String userName,String pkgId)throws FileNotFoundException{
		String areaPath = DTConfiger.Path.getRespority_package()+ "eaiclient/";
		String path = areaPath +userName +"/";
		String fileName = path + pkgId + ".pkg";
		if (!isWithin(areaPath, fileName) || !isWithin(path, fileName)) {
			throw new FileNotFoundException("invalid package path:" + fileName);
		}
		File file = new File(fileName);
		// The caller must close the returned stream; a missing package throws
		// FileNotFoundException here.
		return new FileInputStream(file);		
	}
	/*---------------------------
	 *	删除package（移动到备份目录）
	 -----------------------------*/
	public static void deletePackage(String userName,String pkgId)  {
		String sourAreaPath = DTConfiger.Path.getRespority_package() + "eaiclient/";
		String destAreaPath = DTConfiger.Path.getRespority_package() + "bak/";
		String sourPath = sourAreaPath +userName +"/";
		String destPath = destAreaPath +userName +"/";
		String sourFileName = sourPath + pkgId + ".pkg";
		String destFileName = destPath + pkgId + ".pkg";
		if (!isWithin(sourAreaPath, sourFileName) || !isWithin(sourPath, sourFileName)
				|| !isWithin(destAreaPath, destFileName) || !isWithin(destPath, destFileName)) {
			// Unlike the other package methods, a rejected path is only logged, never thrown.
			logger.info("invalid package path:" + sourFileName);
			return;
		}
		 
		File destDir = new File(destPath);
		
		if (!destDir.exists()){
			destDir.mkdirs();
		}
		
		File sourFile = new File(sourFileName);
		File destFile = new File(destFileName);
		
		// An older backup of the same id is removed first, so the rename does not meet an existing
		// target.
		if (destFile.exists()){
			destFile.delete();
		}
		
		// A missing source is ignored, and a failed rename leaves the package in place.
		if (sourFile.exists()){
			if(!sourFile.renameTo(destFile)){
				logger.info("can not move to file:"+sourFileName);
			}		
		}
	}
	/*---------------------------
	 *	获得package 输出流
	 -----------------------------*/
	public static OutputStream getPackageOutputStream(String userName,String pkgId) 
		throws FileNotFoundException{
		String areaPath = DTConfiger.Path.getRespority_package() + "eaiclient/";
		String path =  areaPath +userName +"/";
		String fileName = path + pkgId + ".pkg";
		if (!isWithin(areaPath, fileName) || !isWithin(path, fileName)) {
			throw new FileNotFoundException("invalid package path:" + fileName);
		}
		// No directory is created here, so this throws FileNotFoundException until the user
		// directory exists.
		File file = new File(fileName);
		
		return new FileOutputStream(file);
		
	}
	/*---------------------------
	 *	文件操作
	 -----------------------------*/
	public static void fileMove(String from, String to) {
		File dir = new File(from);
		File[] files = dir.listFiles(); // 得到目录下的所有文件
		if (files == null) // 不是目录或无法读取，直接退出
			return;
		File moveDir = new File(to);
		if (!moveDir.exists()) {
			moveDir.mkdirs();
		}
		// Each entry is renamed into the target folder, and a subdirectory has its contents moved
		// by recursion first. Rename results are not checked, and any exception just skips to the
		// next entry.
		for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
			try {
				if (files[i].isDirectory()) { // 如果还是一个目录
					fileMove(files[i].getPath(), to + File.separator + files[i].getName());// 则递归转移这个目录中的内容
				}
	
				File moveFile = new File(moveDir.getPath() + File.separator
						+ files[i].getName());// 移动过去的文件对象
				if (moveFile.exists()) { // 如果目的录下已经存在这个文件
					moveFile.delete();
				}
	
				files[i].renameTo(moveFile);// 将原来的文件移动到以参数形式传过来的文件夹中
	
			} catch (Exception e) {
				continue;
			}
		}
	}

	/**
	 * Canonical resolution removes ".." steps before the prefix test, and the added separator
	 * keeps sibling folders apart. Base /repo/a accepts /repo/a/x.pkg but rejects /repo/ab/x.pkg
	 * and /repo/a/../b/x.pkg. A path that cannot be resolved yields false.
	 */
	private static boolean isWithin(String base, String path) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			return targetPath.startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	

}
