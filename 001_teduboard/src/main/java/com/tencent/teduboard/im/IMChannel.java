/*
 * Carries whiteboard messages over an IM SDK reached through reflection wrappers. init registers a
 * listener whose handler forwards incoming message lists to handleNewMessages. That method walks
 * each message's elements, picks out those marked with the "TXWhiteBoardExt" tag and decodes them
 * to UTF-8 text for the caller's onReceiveMessage. Outgoing text goes inline as a custom element
 * when small, or through a cache file as a file element when large. The caller's callback and the
 * channel inside each static handler are held through weak references.
 */
package com.tencent.teduboard.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.teduboard.base.TXCLog;
import com.tencent.teduboard.reflect.EduTIMConversation;
import com.tencent.teduboard.reflect.EduTIMCustomElem;
import com.tencent.teduboard.reflect.EduTIMElem;
import com.tencent.teduboard.reflect.EduTIMFileElem;
import com.tencent.teduboard.reflect.EduTIMManager;
import com.tencent.teduboard.reflect.EduTIMMessage;
import com.tencent.teduboard.reflect.EduTIMMessageOfflinePushSettings;
import com.tencent.teduboard.reflect.MyHandler;

import java.lang.ref.WeakReference;
import java.util.List;

public class IMChannel {

    public interface IMChannelCallBack {
        void onReceiveMessage(String userId, String groupId, String content);

        void onSendMessageSucc(String content);

        void onSendMessageFailed(String content, int code, String msg);
    }


    /**
     * The caller must keep its own strong reference to the callback. Once it is collected, sends
     * and receives still happen but no notification arrives.
     */
    WeakReference<IMChannelCallBack> mCallBackRef;
    TIMFileCacheManager mTimFileCache;
    MyIMMessageHandler mHandler;
    Object mListener;

    static final String TAG = "IMChannel";

    /**
     * Returns true only when addMessageListener gives back a non-null listener object. That object
     * is kept so unInit can remove the same listener.
     */
    public boolean init(Context appcontext, IMChannelCallBack callBack){

        mCallBackRef = new WeakReference<>(callBack);
        mTimFileCache = new TIMFileCacheManager(appcontext);
        mHandler = new MyIMMessageHandler(this);
        mListener = EduTIMManager.addMessageListener(mHandler);

        return mListener != null;
    }

    /**
     * Clears the fields after removing the listener, so init must run again before the channel is
     * used after this.
     */
    public void unInit(){
        EduTIMManager.removeMessageListener(mListener);
        mCallBackRef = null;
        mTimFileCache = null;
        mHandler = null;
    }


    public void sendGroupCustomMessage(String groupId, String msg, String ext){
        // ext and groupId must be non-empty, and msg must be non-null, though an empty msg passes.
        // A rejected call only logs and fires no callback.
        if (TextUtils.isEmpty(ext)|| TextUtils.isEmpty(groupId) || msg == null) {
            TXCLog.e(TAG, "IMChannel: error");
            return;
        }
        byte [] data = msg.getBytes();
        int length = data.length;
        TXCLog.i(TAG, "IMChannel: sendGroupCustomMessage groupId:" + groupId + " data:" + data + " ext:" + ext + " len:" + length);

        // The ext tag is set on the offline push settings and, for small payloads, also on the
        // custom element. The receiver accepts a match on either.
        Object settings = EduTIMMessageOfflinePushSettings.EduConstructor();
        EduTIMMessageOfflinePushSettings.setExt(settings, ext.getBytes());

        Object message = EduTIMMessage.EduConstructor();
        EduTIMMessage.setOfflinePushSettings(message,settings);
        EduTIMMessage.setPriority(message,"High");

        // Size is measured in encoded bytes, not characters. A 6999-byte payload is sent inline.
        // One of 7000 bytes or more is written to a cache file and sent as a file element named
        // "TXWhiteBoardExt", which the receiver also accepts as a marker.
        if (length < 7000) {
            Object customElem = EduTIMCustomElem.EduConstructor();
            EduTIMCustomElem.setData(customElem, data);
            EduTIMCustomElem.setExt(customElem, ext.getBytes());
            EduTIMMessage.addElement(message, customElem);
        } else {
            String filePath = mTimFileCache.saveToFile(data);
            // saveToFile returns null on empty data or a write failure. The send then stops with
            // only a log entry and no onSendMessageFailed.
            if (TextUtils.isEmpty(filePath)) {
                Log.e(TAG, "IMChannel: sendCustomMessage: saveToFile failed.");
                return;
            }

            Object fileElem = EduTIMFileElem.EduConstructor();
            EduTIMFileElem.setFileName(fileElem,"TXWhiteBoardExt");
            EduTIMFileElem.setPath(fileElem,filePath);
            EduTIMMessage.addElement(message, fileElem);
        }


        // The original msg string, not its bytes, goes along so the result callbacks can report
        // which text was sent.
        sendGroupMessage(groupId ,message, msg);
    }

    public void sendGroupCustomMessage(String groupId, String msg) {
        sendGroupCustomMessage(groupId, msg, "TXWhiteBoardExt");
    }

    private void sendGroupMessage(String groupId, Object message, final String msg) {
        TXCLog.e(TAG, "IMChannel: sendMessage groupId:" + groupId);

        // This inner class holds the IMChannel strongly until the SDK calls back. It still checks
        // mCallBackRef for null, since unInit may have cleared it in the meantime.
        MyHandler handle = new MyHandler(msg){

            @Override
            public void onError(int err, String errmsg) {
                if (mCallBackRef != null) {
                    IMChannelCallBack callBack = mCallBackRef.get();
                    if (callBack != null) {
                        callBack.onSendMessageFailed(mMsg, err, errmsg);
                        TXCLog.e(TAG, "IMChannel: sendMessage onError:" + err + " errmsg:" + errmsg);
                    }
                }
            }
            @Override
            public void onSuccess() {
                if (mCallBackRef != null) {
                    IMChannelCallBack callBack = mCallBackRef.get();
                    if (callBack != null) {
                        callBack.onSendMessageSucc(mMsg);
                    }
                }
                Log.i(TAG, "IMChannel: sendMessage onSuccess:");
            }

        };

        Object timManager = EduTIMManager.getInstance();
        // The message always goes to a group conversation with groupId as the peer.
        Object conversation = EduTIMManager.getConversation(timManager, "Group", groupId);

        EduTIMConversation.sendMessage(conversation, message, handle);
    }

    /**
     * Only C2C and Group conversations are handled, and a message whose conversation or type is
     * null is skipped. If resolving the enum class fails, the exception is printed and the loop
     * moves on to the next message. The return value is always false.
     */
    private boolean handleNewMessages(List<Object> msgs) {

        for (Object message : msgs) {
            Object conversation = EduTIMMessage.getConversation(message);
            Object objTIMConversationType = EduTIMConversation.getType(conversation);

            if (conversation != null && objTIMConversationType != null){
                try {
                    Class clazzType = Class.forName("com.tencent.imsdk.TIMConversationType");

                    if (Enum.valueOf(clazzType, "C2C").equals(objTIMConversationType)
                            || Enum.valueOf(clazzType, "Group").equals(objTIMConversationType)) {
                        handleWhiteboardMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void handleWhiteboardMessage(Object message) {
        Object pushSetting = EduTIMMessage.getOfflinePushSettings(message);

        // ext is the push tag of the whole message and is shared by all its elements. It stays
        // null when the message has no push settings.
        String ext = null;
        if(pushSetting != null) {
            ext = EduTIMMessageOfflinePushSettings.getExt(pushSetting);
        }
        Object conversation = EduTIMMessage.getConversation(message);
        // The conversation peer is what onReceiveMessage reports as the group id.
        String groupId = EduTIMConversation.getPeer(conversation);
        Long elemCount =  EduTIMMessage.getElementCount(message);

        String messageSender = EduTIMMessage.getSender(message);

        // Each element is examined on its own, so one message can deliver several payloads, each
        // in its own onReceiveMessage call.
        for (int i = 0; i < elemCount.intValue(); i++) {
            Object elem = EduTIMMessage.getElement(message, i);
            Object elemType = EduTIMElem.getType(elem);

            // An exception in one element is printed, and the loop continues with the next
            // element.
            try {

                Class clazzElem = Class.forName("com.tencent.imsdk.TIMElemType");
                if (Enum.valueOf(clazzElem,"Custom").equals(elemType)) {
                    String custom_ext = EduTIMCustomElem.getExt(elem);
                    // A custom element is taken when either the message's push ext or the
                    // element's own ext equals "TXWhiteBoardExt". For example, an element whose
                    // ext is "TXWhiteBoardExt" is decoded even when the message has no push
                    // settings.
                    if ((ext != null && !TextUtils.isEmpty(ext) && ext.equals("TXWhiteBoardExt"))
                            || (custom_ext != null && !TextUtils.isEmpty(custom_ext) && custom_ext.equals("TXWhiteBoardExt"))) {
                        byte[] content =  EduTIMCustomElem.getData(elem);
                        decodeBoardMsg(messageSender, groupId, content);
                    }
                } else if (Enum.valueOf(clazzElem,"File").equals(elemType)) {
                    String fileName = EduTIMFileElem.getFileName(elem);

                    // A file element qualifies by the push ext or by its file name, which matches
                    // how sendGroupCustomMessage names large payloads.
                    if ((ext != null && !TextUtils.isEmpty(ext) && ext.equals("TXWhiteBoardExt"))
                            || (fileName != null && !TextUtils.isEmpty(fileName) && fileName.equals("TXWhiteBoardExt"))) {
                        handleFileElemMessage(messageSender, groupId, elem);
                    }

                } else {
                    TXCLog.e(TAG, "IMChannel: handleWhiteboardMessage: default type:" + elemType.toString());
                }
            } catch (Exception e) {
                    e.printStackTrace();
            }
        }
    }

    /**
     * The handler is static and holds the channel weakly, so a pending download does not keep the
     * IMChannel alive. If the channel has been collected when the download finishes, the file
     * stays in the cache.
     */
    static class EleGetFileHandler extends MyHandler {

        WeakReference<IMChannel> mImRef;

        String mSender;
        String mGroupId;
        String mFileName;

        public EleGetFileHandler(IMChannel im, String sender, String groupId, String fileName) {
            mImRef = new WeakReference<IMChannel>(im);

            mSender = sender;
            mGroupId = groupId;
            mFileName = fileName;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // The failure is only logged, and no callback reports the lost incoming message.
            TXCLog.e(TAG, "IMChannel: handleFileElemMessage#getToFile failed: code: " + errCode + ", errMsg: " + errMsg);
        }

        @Override
        public void onSuccess() {

            IMChannel im = mImRef.get();
            if (im != null) {
                im.decodeFileMessage(mSender, mGroupId, mFileName);
            }
        }
    }

    private void handleFileElemMessage(String sender, String groupId, Object fileElem) {

        TXCLog.e(TAG, "IMChannel: handleFileElemMessage  " + sender + ", gid: " + groupId);
        // Each download gets a name of its own, so two downloads never share a file. The same name
        // goes to the handler so it can read the file back from the cache.
        String file = mTimFileCache.newFileName();
        String path = mTimFileCache.getCachePathByFileName(file);

        // The download runs asynchronously, and decoding happens later in
        // EleGetFileHandler.onSuccess, not in this call.
        EduTIMFileElem.getToFile(fileElem, path, new EleGetFileHandler(this, sender, groupId, file));
    }

    private void decodeFileMessage(String sender, String groupId, String fileName) {
        // A missing or unreadable file yields null, which decodeBoardMsg ignores. The cache file
        // is deleted right after reading either way.
        byte[] content =  mTimFileCache.readFromFile(fileName);
        mTimFileCache.deleteFile(mTimFileCache.getCachePathByFileName(fileName));
        decodeBoardMsg(sender, groupId, content);
    }

    private void decodeBoardMsg(final String sender, final String groupId, final byte[] msgData) {
        try {
            IMChannelCallBack callBack = mCallBackRef.get();
            // Null or empty data, or a collected callback, produces no notification.
            if(msgData != null && msgData.length > 0 && callBack != null) {
                // Payload bytes are always decoded as UTF-8. Any exception here is caught and
                // logged, so it never reaches the IM SDK's listener.
                final String msgStr = new String(msgData, "UTF-8");

                callBack.onReceiveMessage(sender, groupId, msgStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TXCLog.e(TAG, "IMChannel: decodeBoardMsg exception happened:" + e.getMessage());
        }

    }


    /**
     * The handler is static and holds the channel weakly, so the registered listener does not keep
     * the channel alive. The return value of handleNewMessages is not passed on.
     */
    static class MyIMMessageHandler extends MyHandler {
        WeakReference<IMChannel> mImRef;

        MyIMMessageHandler(IMChannel im)  {
            mImRef = new WeakReference<>(im);
        }

        public void onMessage(List<Object> msgs) {
            IMChannel im = mImRef.get();
            if (im != null) {
                im.handleNewMessages(msgs);
            } else {
                Log.i(TAG, "IMChannel: Error, onMessage, im = null");
            }
        }
    }
}
