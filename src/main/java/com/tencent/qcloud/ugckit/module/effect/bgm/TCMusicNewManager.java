/*
 * Fetches music categories and song lists over HTTP, parses the JSON replies and hands the results
 * to one registered LoadMusicListener; it also starts song downloads and relays their callbacks.
 * One shared instance is reached through getInstance. Downloaded file paths are kept in the
 * default SharedPreferences, keyed by name, and song-list loads call getLocalPath so that songs
 * saved earlier come back marked as downloaded. The isLoading and isClassLoading flags drop repeat
 * requests until the previous reply or error arrives. loadMusicList and loadMusicMoreList share
 * isLoading, so one blocks the other.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.utils.TCHttpURLClient;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TCMusicNewManager {

    private static final String TAG = "TCMusicManagerNew";
    /**
     * Maps a song name to its downloaded file path. downloadMusicInfo writes it and getLocalPath
     * reads it.
     */
    private SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(UGCKit.getAppContext());
    /**
     * Shared by loadMusicList and loadMusicMoreList, and cleared in onError or in the finally
     * block of onSuccess.
     */
    private boolean isLoading;
    private boolean isClassLoading;
    private LoadMusicListener mLoadMusicListener;


    /**
     * Holder-class idiom: the instance is created the first time getInstance touches this class,
     * and JVM class initialization makes that happen once.
     */
    private static class TCMusicMgrHolder {
        @NonNull
        private static TCMusicNewManager instance = new TCMusicNewManager();
    }

    @NonNull
    public static TCMusicNewManager getInstance() {
        return TCMusicMgrHolder.instance;
    }


    /**
     * Restores download state for freshly parsed songs. A saved path sets localPath and status 3,
     * which equals STATE_DOWNLOADED. A title with no saved path gets localPath "" and keeps its
     * status. Lookups use getTitle(), so only downloads saved under that exact title string are
     * found.
     */
    private void getLocalPath(@Nullable ArrayList<TCMusicNewInfo> list) {
        if (list == null || list.size() == 0) return;
        for (final TCMusicNewInfo info : list) {
            info.localPath = mPrefs.getString(info.getTitle(), "");
        }
        for (final TCMusicNewInfo info : list) {
            //已下载或使用过的状态要恢复
            if (!info.localPath.equals("")) {
                info.status = 3;//已下载的保存状态
            }
        }
    }

    /**
     * 下载音乐
     */
    public void downloadMusicInfo(final String bgmName, final int position, String path) {
        // Starts one download and reports each callback with the caller's position, so the
        // listener can update that row. On success the path is saved under bgmName after the
        // listener is told; bgmName must equal the song's title for getLocalPath to find it on a
        // later load.
        TCMusicDownloadProgress tcMusicDownload = new TCMusicDownloadProgress(bgmName, position, path);
        tcMusicDownload.start(new TCMusicDownloadProgress.Downloadlistener() {
            @Override
            public void onDownloadFail(String msg) {
                LoadMusicListener listener;
                synchronized (this) {
                    // The listener is read when each callback fires, so a listener set with
                    // setOnLoadMusicListener after the download starts receives the later
                    // callbacks.
                    listener = mLoadMusicListener;
                }
                if (listener != null) {
                    listener.onDownloadFail(position, msg);
                }
            }

            @Override
            public void onDownloadProgress(int progss) {
                TXCLog.i(TAG, "downloadMusicInfo, progress = " + progss);
                LoadMusicListener listener;
                synchronized (this) {
                    listener = mLoadMusicListener;
                }
                if (listener != null) {
                    listener.onDownloadProgress(position, progss);
                }
            }

            @Override
            public void onDownloadSuccess(String localPath) {
                TXCLog.i(TAG, "onDownloadSuccess, filePath = " + localPath);
                LoadMusicListener listener;
                synchronized (this) {
                    listener = mLoadMusicListener;
                }
                if (listener != null) {
                    listener.onBgmDownloadSuccess(position, localPath);
                }
                synchronized (this) {
                    // apply() writes to disk in the background, but the new value is readable from
                    // mPrefs at once.
                    mPrefs.edit().putString(bgmName, localPath).apply();
                }

            }
        });
    }

    /**
     * 目录
     */
    public void loadMusicClassList() {
        // Drops the call while a category request is in flight. The flag is reset in onError and
        // in finally, so a failed parse still frees it.
        if (isClassLoading) {
            TXCLog.e(TAG, "loadMusicClassList, is loading");
            return;
        }
        isClassLoading = true;
        TCHttpURLClient.getInstance().get("https://music.example/index.php?v=1&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&s=httpapi&id=4", new TCHttpURLClient.OnHttpCallback() {
            @Override
            public void onError() {
                isClassLoading = false;
            }

            @Override
            public void onSuccess(String res) {
                TXCLog.i(TAG, "http request success:  result = " + res);
                try {
                    JSONObject object = new JSONObject(res);

                    // A code of 1 is treated as success; any other code sends null to the listener
                    // and shows the server's msg as a long toast.
                    if (object.getInt("code") == 1) {
                        JSONArray data = object.getJSONArray("data");
                        if (data != null || mLoadMusicListener == null) {
                            Type dataList = new TypeToken<ArrayList<TCMusicClassList>>() {
                            }.getType();

                            // Gson builds TCMusicClassList objects from the array's JSON text by
                            // matching keys to field names.
                            ArrayList<TCMusicClassList> musicList = new Gson().fromJson(data.toString(), dataList);

                            if (mLoadMusicListener != null) {
                                mLoadMusicListener.onBgmClassList(musicList);
                            }

                        } else {
                            mLoadMusicListener.onBgmClassList(null);
                        }
                    } else {
                        if (mLoadMusicListener != null) {
                            mLoadMusicListener.onBgmClassList(null);
                        }
                        ToastUtil.toastLongMessage(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    isClassLoading = false;
                }
            }
        });
    }


    /**
     * 加载音乐
     */
    public void loadMusicList() {
        // Drops the call while either this request or loadMusicMoreList is in flight.
        if (isLoading) {
            TXCLog.e(TAG, "loadMusicList, is loading");
            return;
        }

        isLoading = true;
        TCHttpURLClient.getInstance().get("https://music.example/index.php?v=1&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&s=httpapi&id=6", new TCHttpURLClient.OnHttpCallback() {
            @Override
            public void onError() {
                isLoading = false;
            }

            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject object = new JSONObject(res);

                    // The reply's data is read as an array of categories, each with class fields
                    // and a List array of songs; no code field is checked here.
                    JSONArray data = object.getJSONArray("data");
                    if (data != null || mLoadMusicListener == null) {
                        ArrayList<TCMusicNewInfo> musicList = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);

                            JSONArray jsar = jsonObject.getJSONArray("List");
                            for (int j = 0; j < jsar.length(); j++) {
                                TCMusicNewInfo music = new TCMusicNewInfo();
                                // Class fields go only on the first song of each category, which
                                // is what makes TCMusicNewAdapter draw a header there. Example:
                                // categories of 3 and 2 songs give 5 entries, with headers at
                                // indexes 0 and 3.
                                if (j == 0) {
                                    music.setClass_id(jsonObject.getString("class_id"));
                                    music.setClass_name(jsonObject.getString("class_name"));
                                    music.setClass_cname(jsonObject.getString("class_cname"));
                                    music.setClass_icon(jsonObject.getString("class_icon"));
                                }
                                music.setTitle(jsar.getJSONObject(j).getString("title"));
                                music.setGeshou(jsar.getJSONObject(j).getString("geshou"));
                                music.setShichang(jsar.getJSONObject(j).getString("shichang"));
                                music.setYlsc(jsar.getJSONObject(j).getString("ylsc"));
                                music.setThumb(jsar.getJSONObject(j).getString("thumb"));
                                musicList.add(music);
                            }

                        }

                        // Restores the downloaded state before the list reaches the listener.
                        getLocalPath(musicList);
                        if (mLoadMusicListener != null) {
                            mLoadMusicListener.onBgmList(musicList);
                        }
                    } else {
                        mLoadMusicListener.onBgmList(null);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged: the listener gets no call, though finally
                    // still clears isLoading.
                    e.printStackTrace();
                } finally {
                    isLoading = false;
                }
            }
        });
    }


    /**
     * Requests one page of songs for category bgm. pages and size fill the page and pagesize
     * values through %s, which formats an int as plain decimal.
     */
    public void loadMusicMoreList(String bgm, int pages, int size) {
        if (isLoading) {
            TXCLog.e(TAG, "loadMusicList, is loading");
            return;
        }

        isLoading = true;
        TCHttpURLClient.getInstance().get(String.format("https://music.example/index.php?v=1&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&api_call_function=my_test2&s=music&c=search&fenlei=%s&page=%s&pagesize=%s"
                , bgm, pages, size), new TCHttpURLClient.OnHttpCallback() {
            @Override
            public void onError() {
                isLoading = false;
            }

            @Override
            public void onSuccess(String res) {
                TXCLog.i(TAG, "http request success:  result = " + res);
                try {
                    JSONObject object = new JSONObject(res);

                    if (object.getInt("code") == 1) {
                        JSONArray data = object.getJSONArray("data");
                        if (data != null || mLoadMusicListener == null) {
                            Type dataList = new TypeToken<ArrayList<TCMusicNewInfo>>() {
                            }.getType();

                            // Songs come straight from Gson here, so reply keys must match
                            // TCMusicNewInfo field names.
                            ArrayList<TCMusicNewInfo> musicList = new Gson().fromJson(data.toString(), dataList);

                            getLocalPath(musicList);
                            if (mLoadMusicListener != null) {
                                mLoadMusicListener.onBgmMoreList(musicList);
                            }

                        } else {
                            mLoadMusicListener.onBgmMoreList(null);
                        }
                    } else {
                        // A non-1 code only shows the message. The listener gets no call, while
                        // the JSON error path below passes it null.
                        ToastUtil.toastShortMessage(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mLoadMusicListener != null) {
                        mLoadMusicListener.onBgmMoreList(null);
                    }
                } finally {
                    isLoading = false;
                }
            }
        });
    }

    /**
     * Replaces any previous listener. Only one receiver exists at a time, so a later caller takes
     * over all callbacks, including those of downloads already running.
     */
    public void setOnLoadMusicListener(LoadMusicListener l) {
        synchronized (this) {
            mLoadMusicListener = l;
        }
    }

    public interface LoadMusicListener {

        void onDownloadFail(int position, String msg);

        void onBgmDownloadSuccess(int position, String path);

        void onDownloadProgress(int position, int progress);

        void onBgmList(ArrayList<TCMusicNewInfo> list);

        void onBgmMoreList(ArrayList<TCMusicNewInfo> list);

        void onBgmClassList(ArrayList<TCMusicClassList> list);
    }


}
