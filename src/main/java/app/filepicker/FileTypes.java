/*
 * Classifies files as audio, image or video only by the lowercased extension of their absolute
 * path, checked against fixed lists; each File overload delegates to its String check.
 */
package app.filepicker;

import java.io.File;

public class FileTypes {
    public static boolean isAudioFile(File path) {
        return isAudioExtension(path.getAbsolutePath());
    }

    public static boolean isAudioExtension(String path) {
        // getExtension takes the text after the last dot of the final name, so "/x/Song.MP3" gives
        // "mp3" and matches, while a name with no dot matches none of the lists.
        String finalExt= org.apache.commons.io.FilenameUtils.getExtension(path).toLowerCase();
        // ts, mp4, 3gp, mkv and ogg appear in both this list and the video list, so files with
        // those extensions count as both audio and video.
        return finalExt.equals("flac")||finalExt.equals("mp3")||finalExt.equals("mid")||finalExt.equals("midi")||finalExt.equals("xmf")||finalExt.equals("mxmf")||finalExt.equals("rtttl")||finalExt.equals("rtx")||finalExt.equals("ota")||finalExt.equals("imy")||finalExt.equals("ogg")||finalExt.equals("wav")||finalExt.equals("ts")||finalExt.equals("aac")||finalExt.equals("mp4")||finalExt.equals("m4a")||finalExt.equals("3gp")||finalExt.equals("mkv");
    }

    public static boolean isImageFile(File path) {
        return isImageExtension(path.getAbsolutePath());
    }

    public static boolean isImageExtension(String path) {
        String finalExt= org.apache.commons.io.FilenameUtils.getExtension(path).toLowerCase();
        // Only these five image extensions count; "photo.JPEG" matches after lowercasing.
        return finalExt.equals("jpg")||finalExt.equals("jpeg")||finalExt.equals("png")||finalExt.equals("bmp")||finalExt.equals("gif");
    }

    public static boolean isVideoFile(File path) {
        return isVideoExtension(path.getAbsolutePath());
    }

    public static boolean isVideoExtension(String path) {
        String finalExt= org.apache.commons.io.FilenameUtils.getExtension(path).toLowerCase();
        return  finalExt.equals("mkv")||finalExt.equals("avi")||finalExt.equals("mp4")||finalExt.equals("wmv")||finalExt.equals("3gp")||finalExt.equals("webm")||finalExt.equals("flv")||finalExt.equals("vob")||finalExt.equals("ogg")||finalExt.equals("mng")||finalExt.equals("mov")||finalExt.equals("qt")||finalExt.equals("m4v")||finalExt.equals("mpg")||finalExt.equals("mpeg")||finalExt.equals("ts");
    }
}
