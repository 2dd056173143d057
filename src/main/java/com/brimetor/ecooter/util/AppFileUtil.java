/*
 * Manages on-device sound and update files. It builds their paths and download task keys, checks
 * files against MD5 strings, splits PCM-type sound containers into separate MP3 and PCM files, and
 * launches APK installation. For a PCM-type sound at path P, extractSoundFiles writes
 * P_FLAG_MP3.mp3 and P_FLAG_PCM.pcm using offsets from an 88-byte header. isSoundFileValid later
 * compares that PCM file with the MD5 text stored in the header, and deleteSoundFiles removes the
 * download task and both extracted files. Every other sound type skips extraction and validation
 * and counts as valid.
 */
package com.brimetor.ecooter.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;

import dialog.InstallPermissionDialog;
import tools.FileTools;
import app.util.Logger;

public class AppFileUtil {

    /**
     * Reads four bytes as a little-endian int, least significant byte first. For example, {0x01,
     * 0x02, 0x00, 0x00} gives 0x0201 = 513. Any other array length returns 0, and a set top bit in
     * byteArray[3] gives a negative result.
     */
    public static int bytesToInt(byte[] byteArray){
      int res=0;

      if(byteArray.length==4){
          res = (byteArray[3]   & 0xff) << 24 |
                (byteArray[2]   & 0xff) << 16 |
                (byteArray[1]   & 0xff) << 8|
                (byteArray[0]   & 0xff);
      }

       return  res;

    }

    /**
     * Decodes with the platform default charset and trims. NUL or space padding at either end of a
     * fixed-width header field is therefore dropped before comparison.
     */
    public static String bytesToString(byte[] b) {
        if(b==null)
            return null;
        return new String(b).trim();
    }

    /**
     * Returns false for a null file, an empty md5 or a missing file. Otherwise the result is an
     * exact, case-sensitive string match against FileTools.getFileMd5.
     */
    public static boolean isFileMd5Match(File file, String md5) {
        if (file == null || TextUtils.isEmpty(md5)) return false;
        if (!file.exists()) return false;
        return md5.equals(FileTools.getFileMd5(file));
    }

    /**
     * Same check as isFileMd5Match, starting from a path string; an empty path returns false
     * before any File is built.
     */
    public static boolean isFilePathMd5Match(String filePath, String md5) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(md5)) return false;
        final File file = new File(filePath);
        if (!file.exists()) return false;
        return md5.equals(FileTools.getFileMd5(file));
    }

    /**
     * Only SOUND_TYPE_HE counts as the PCM container type; every other type value takes the
     * plain-file branches in the methods below.
     */
    public static boolean isPcmSoundType(int curType) {
        return curType == SoundFileModel.SOUND_TYPE_HE;
    }

    /**
     * Valid means the PCM part already extracted next to the container matches the MD5 text in the
     * container header, so extractSoundFiles must have run first. The header read here is 36 flag
     * bytes, a 4-byte MP3 offset, a 4-byte MP3 length, then 32 bytes of MD5 text at offsets 44 to
     * 75.
     */
    public static boolean isSoundFileValid(String filePath, int curType) {
        if (!isPcmSoundType(curType)) return true;

        if (TextUtils.isEmpty(filePath)) return false;
        RandomAccessFile randomAccessFile = null;

        try {

            randomAccessFile = new RandomAccessFile(filePath,"r");
            long fileLen = randomAccessFile.length();
            randomAccessFile.seek(0);

            // A container of 88 bytes or less has no complete header and falls through to the
            // final false.
            if(fileLen>88) {

                byte[] first36flags = new byte[36];

                byte[] mp3StartPoint = new byte[4];
                byte[] mp3ContentLen = new byte[4];
                byte[] pcmMd5 = new byte[32];

                // The offset and length fields are read only to move the file pointer forward to
                // the MD5 field.
                randomAccessFile.read(first36flags);
                randomAccessFile.read(mp3StartPoint);
                randomAccessFile.read(mp3ContentLen);
                randomAccessFile.read(pcmMd5);

                final String pcmFileFlag = bytesToString(pcmMd5);

                // A missing extracted file, a null MD5 text, a mismatch or any exception all end
                // at the final return false.
                File pcmFile = new File(AppFileUtil.getPcmFlagPath(filePath, curType));
                if (pcmFile.exists()){
                    if (pcmFileFlag != null && pcmFileFlag.equals(FileTools.getFileMd5(pcmFile))) {
                        return true;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeQuietly(randomAccessFile);
        }

        return false;
    }

    /**
     * Removes the download task keyed by buildTaskUrl. For PCM types it then deletes the two
     * extracted files; for other types only the task removal happens.
     */
    public static void deleteSoundFiles(SoundFileModel model) {
        if(model == null) return;

        // The manager can be null; then no task is removed, but the file deletion below still
        // runs.
        DownloadManager manager = DownloadService.getDownloadManager();
        if(manager != null){
            manager.removeTask(buildTaskUrl(model), true);
        }

        final String filePath = model.getFileAppPath();

        if(isPcmSoundType(model.getSoundType())) {
            FileTools.deleteFile(getPcmFlagPath(filePath, model.getSoundType()), true);
            FileTools.deleteFile(getMp3FlagPath(filePath, model.getSoundType()), true);
        }

    }

    /**
     * Returns the first task whose file name equals buildTaskKey(model), or null if none does.
     * Null entries and tasks with an empty file name are skipped.
     */
    public static DownloadInfo findDownloadTask(SoundFileModel model, boolean isMp3) {

        for (DownloadInfo item : DownloadService.getDownloadManager().getAllTask()) {
            if(item == null || TextUtils.isEmpty(item.getFileName())) continue;

            if (item.getFileName().equals(buildTaskKey(model)))
                return item;
        }
        return null;
    }

    /**
     * Only a non-empty filePath creates the directory; the empty case just returns the built path
     * without touching the disk.
     */
    public static String getSoundDir(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            final String soundDir = EApplication.getInstance2().getExternalFilesDir(filePath) + "sound/" + filePath;
            final File dirFile = new File(soundDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return soundDir;
        } else {
            return EApplication.getInstance2().getExternalFilesDir(filePath) + "/sound" + filePath;
        }
    }

    /**
     * For PCM types this appends a fixed suffix, so "/x/a" becomes "/x/a_FLAG_MP3.mp3". For other
     * types the container path is returned unchanged.
     */
    public static String getMp3FlagPath(String filePath, int curType) {
        return isPcmSoundType(curType)? filePath + "_FLAG_MP3.mp3" : filePath;
    }

    /**
     * PCM counterpart of getMp3FlagPath. extractSoundFiles writes to this path and
     * isSoundFileValid and deleteSoundFiles read it, so all three find the same file.
     */
    public static String getPcmFlagPath(String filePath, int curType) {
        return isPcmSoundType(curType)? filePath + "_FLAG_PCM.pcm" : filePath;
    }

    /**
     * Concatenates the model's app URL with the task key; a null model gives an empty string.
     * deleteSoundFiles removes tasks by this URL.
     */
    public static String buildTaskUrl(SoundFileModel model) {
        if(model == null) return "";
        return model.getFileAppUrl() + buildTaskKey(model);
    }

    /**
     * Plain concatenation with no separator: a getDefaultCarSn value of "A1" and file id 23 give
     * "A123". findDownloadTask matches task file names against this key.
     */
    public static String buildTaskKey(SoundFileModel model) {
        if(model == null) return "";
        return UserDataUtil.getInstance().getDefaultCarSn() + model.getFileId();
    }

    /**
     * Unlike getSoundDir, both branches create the directory, and the result always ends with "/".
     */
    public static String getUpdateDir(String filePath) {
        String updateDir;
        if(!TextUtils.isEmpty(filePath)) {
            updateDir = EApplication.getInstance2().getExternalFilesDir(filePath) + "update/" + filePath + "/";
        }else{
            updateDir = EApplication.getInstance2().getExternalFilesDir(filePath) + "/update" + filePath + "/";
        }
        File dirFile = new File(updateDir);
        if(!dirFile.exists())
            dirFile.mkdirs();
        return updateDir;
    }

    /**
     * Callable only on API 26 and above; installApk guards its call with an SDK check.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean canInstallPackages(Context context) {
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Returns false without launching anything in three cases: the file or activity is null, the
     * file is missing, or on API 26+ the app may not request installs. In that last case
     * InstallPermissionDialog is shown instead. applicationId is used as the FileProvider
     * authority.
     */
    public static boolean installApk(Activity activity, String applicationId, File file) {
        if (file == null || activity == null) return false;
        if (!file.exists()) return false;

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Logger.debug("FileUtil", "file URL :" + file.getAbsolutePath());
        final int currentVersion = Build.VERSION.SDK_INT;

        // 26 is Build.VERSION_CODES.O, the level that canInstallPackages requires.
        if (currentVersion >= 26) {
            final boolean hasInstallPermission = canInstallPackages(activity);
            if (!hasInstallPermission) {
                Logger.debug("FileUtil", "not hasInstallPermission");
                InstallPermissionDialog dialog = new InstallPermissionDialog(activity);
                dialog.show();
                return false;
            } else {
                Logger.debug("FileUtil", "hasInstallPermission:" + currentVersion);
            }
        }

        // The grant flags let the receiving installer open the content URI, because the file is
        // shared through FileProvider rather than as a raw file path.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that authority; this method does not catch it.
        Uri contentUri = FileProvider.getUriForFile(activity, applicationId, file);
        Logger.debug("FileUtil", "contentUri :" + contentUri.getPath());
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
        return true;
    }

    /**
     * Splits a PCM-type container into the files named by getMp3FlagPath and getPcmFlagPath.
     * Header layout: 36 flag bytes (0-35), MP3 offset (36-39), MP3 length (40-43), a 36-byte MD5
     * field (44-79), PCM offset (80-83), PCM length (84-87). All four ints are decoded
     * little-endian by bytesToInt, and non-PCM types return true with nothing written.
     */
    public static boolean extractSoundFiles(String filePath, int curType) {

        if(!isPcmSoundType(curType)) return true;

        RandomAccessFile randomAccessFile = null;
        BufferedOutputStream outputStream = null;
        BufferedOutputStream pcmStream = null;

        try {

            randomAccessFile = new RandomAccessFile(filePath,"r");
            long fileLen = randomAccessFile.length();
            randomAccessFile.seek(0);

            // A container of 88 bytes or less returns false with nothing written.
            if(fileLen>88) {

                byte[] first36flags = new byte[36];

                byte[] mp3StartPoint = new byte[4];
                byte[] mp3ContentLen = new byte[4];
                byte[] pcmMd5 = new byte[36];
                byte[] pcmStartPoint = new byte[4];
                byte[] pcmContentLen = new byte[4];

                randomAccessFile.read(first36flags);
                randomAccessFile.read(mp3StartPoint);

                final int mp3Address = bytesToInt(mp3StartPoint);

                randomAccessFile.read(mp3ContentLen);

                final int mp3FileLen = bytesToInt(mp3ContentLen);

                randomAccessFile.read(pcmMd5);
                randomAccessFile.read(pcmStartPoint);

                final int pcmAddress = bytesToInt(pcmStartPoint);
                randomAccessFile.read(pcmContentLen);

                final int pcmFileLen = bytesToInt(pcmContentLen);

                File mp3File = new File(getMp3FlagPath(filePath, curType));
                File pcmFile = new File(getPcmFlagPath(filePath, curType));

                // A zero or negative length skips that part. File.length() of a file that was
                // never created is 0, so a zero length still passes the final size check when no
                // file exists.
                if(mp3FileLen > 0) {
                    randomAccessFile.seek(mp3Address);

                    FileOutputStream fileOutputStream = new FileOutputStream(mp3File);
                    outputStream = new BufferedOutputStream(fileOutputStream);

                    // Copies one byte per readByte call. If offset plus length runs past the end
                    // of the container, readByte throws EOFException; the catch logs it and the
                    // method returns false, leaving a partial file on disk.
                    for (int i = 0; i < mp3FileLen; i++) {
                        byte temp = randomAccessFile.readByte();
                        outputStream.write(temp);
                    }
                    outputStream.flush();
                    outputStream.close();
                }

                if(pcmFileLen > 0) {
                    randomAccessFile.seek(pcmAddress);

                    FileOutputStream pcmFileOutputStream = new FileOutputStream(pcmFile);
                    pcmStream = new BufferedOutputStream(pcmFileOutputStream);

                    for (int i = 0; i < pcmFileLen; i++) {
                        byte temp = randomAccessFile.readByte();
                        pcmStream.write(temp);
                    }
                    pcmStream.flush();
                    pcmStream.close();
                }
                // True only when each file's size equals its header length. For example, an MP3
                // length of 1000 and a PCM length of 0 need a 1000-byte MP3 file and a PCM file
                // that is empty or absent.
                return  mp3File.length() == mp3FileLen && pcmFile.length() == pcmFileLen;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The streams were already closed on success; closing again here covers the paths
            // where an exception interrupted a copy.
            closeQuietly(outputStream);
            closeQuietly(pcmStream);
            closeQuietly(randomAccessFile);
        }
        return false;
    }


    /**
     * Opens the system screen for allowing installs from unknown sources. The result returns to
     * the activity's onActivityResult with request code 3002.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownAppSourcesSettings(Activity activity) {
        final Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, 3002);
    }

    /**
     * Copies the stream into file in one write; the buffer is sized by inputStream.available() and
     * filled by a single read. Null arguments return without creating anything.
     */
    public static void writeStreamToFile(InputStream inputStream, File file) {
        if (file == null || inputStream == null) return;

        BufferedOutputStream outputStream = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            outputStream = new BufferedOutputStream(fileOutputStream);
            final byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            outputStream.write(b);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // A failed copy is removed, so a later call copies again instead of reusing it.
            file.delete();
        } finally {
            closeQuietly(outputStream);
        }
    }

    /**
     * Swallows any exception from close, so cleanup in finally blocks cannot replace a method's
     * return value.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
