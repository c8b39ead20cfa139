/*
 * Builds directory and file-name strings for the app's storage, and creates directories on demand
 * through mkdirs. Names pass through stringFilter, which strips characters forbidden in file
 * names, and fall back to "未知" when nothing is left.
 */
package com.dradera.zhoujianlong.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dradera.zhoujianlong.constant.Constants;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {

  private static final String MP3 = ".mp3";

  private static String getAppDir() {
    return Constants.APP_DIR;
  }

  public static String getApkDir() {
    return mkdirs(Constants.APK_DIR);
  }

  public static String getAlbumDir() {
    return mkdirs(Constants.ALBUM_DIR);
  }

  public static String getMp3FileName(String fileName) {
    return getFileName(fileName) + MP3;
  }

  public static String getLogDir() {
    return mkdirs(getAppDir() + "/Log/");
  }

  public static String getCorpImagePath(Context context) {
    return context.getExternalCacheDir() + "/corp.jpg";
  }

  /**
   * Creates the directory and any missing parents when it is absent, then returns the same string.
   * The mkdirs result is ignored, so dir is returned even if creation fails.
   */
  public static String mkdirs(String dir) {
    File file = new File(dir);
    if (!file.exists()) {
      file.mkdirs();
    }
    return dir;
  }

  private static boolean exists(String path) {
    File file = new File(path);
    return file.exists();
  }

  public static String getAlbumFileName(String str) {
    return getFileName(str);
  }

  /**
   * Example: "a/b:c?" becomes "abc". A name made only of forbidden characters or spaces ends up
   * empty and yields "未知".
   */
  public static String getFileName(String str) {
    str = stringFilter(str);
    return TextUtils.isEmpty(str) ? "未知" : str;
  }

  public static String getChapterName(String str) {
    return TextUtils.isEmpty(str) ? "未知" : str;
  }

  /**
   * 去掉文件名中不允许出现的字符
   * 
   * @param str
   * @return
   */
  private static String stringFilter(String str) {
    if (str == null) {
      return null;
    }
    String regEx = "[\\/:*?\"<>|]";
    Pattern p = Pattern.compile(regEx);
    Matcher m = p.matcher(str);
    return m.replaceAll("").trim();
  }
}
