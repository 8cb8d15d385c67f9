/*
 * Shows a chat conversation of IMMessage objects in a RecyclerView, one row per message.
 * getItemViewType maps each message's direction and type to a code from 0 to 8. onCreateViewHolder
 * inflates the matching layout and holder for that code, and onBindViewHolder hands the message to
 * that holder's bindHolder. The setters and add methods change messageList and then rebind every
 * row. All holders share the adapter's context, picUrl and imageTime; imageTime carries the time
 * of the last labelled message from one bind to the next, so which rows show a time depends on the
 * order in which rows are bound.
 */
package com.oblania.igewenmini.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.ChatMsgBean;
import com.oblania.igewenmini.bean.CustomBean;
import com.oblania.igewenmini.ui.chat.tools.PlayVideoActivity;
import com.oblania.igewenmini.ui.class_room.ClassRoomActivity;
import com.oblania.igewenmini.utils.ChatOnPlay;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.LogUtils;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.utils.TimeUtils;
import com.oblania.igewenmini.weight.image02.ChatImagePagerBGActivity;
import com.oblania.igewenmini.weight.photoview.view.ImagePagerActivity;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The holders are inner classes, not static ones, so every holder reads and writes this adapter's
 * fields directly.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {

    /**
     * Messages in adapter-position order. setData and setMoreData keep the list object they are
     * given rather than a copy, so addNewData and disposeIMMessage later change the caller's list
     * too, and that list must support add and remove.
     */
    private List<IMMessage> messageList;
    /**
     * Used to inflate rows, for every Glide load, and to start the viewer and player activities
     * from row clicks.
     */
    private Context context;


    public ChatAdapter(Context context) {
        this.context = context;
        messageList = new ArrayList<>();
    }

    /**
     * Returns the message at position 0, or null when the list is empty. After setMoreData, this
     * is the first element of the list passed there.
     */
    public IMMessage getFristMsg() {
        return messageList != null && messageList.size() != 0 ? messageList.get(0) : null;
    }


    /**
     * Avatar address loaded into rows whose message direction is In and into custom rows. All
     * other rows load the avatar stored under SPUtils.userPic instead.
     */
    private String picUrl = "";

    /**
     * Rebinds every row so that avatars already on screen pick up the new address.
     */
    public void setUserPic(String userPic) {
        this.picUrl = userPic;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and rebinds it, with no merging or de-duplication against the
     * previous messages.
     */
    public void setData(List<IMMessage> imMessages) {
        this.messageList = imMessages;
        notifyDataSetChanged();
    }

    /**
     * Puts the given messages in front of the current ones: the current list is appended to the
     * given list, which then becomes messageList. Example: current [C, D] and given [A, B] give
     * [A, B, C, D]. The given list is modified in place, so it must be mutable.
     */
    public void setMoreData(List<IMMessage> messageList) {
        messageList.addAll(this.messageList);
        this.messageList = messageList;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, so the new message shows after all earlier ones; the whole list is
     * rebound, not just the new row.
     */
    public void addNewData(IMMessage message) {
        messageList.add(message);
        notifyDataSetChanged();
    }

    /**
     * Updates a message in place or appends it. contains and indexOf compare with equals, so a
     * message equal to one already listed replaces the first such entry. Removing and then adding
     * at the same index keeps positions, so an equal message at index 3 stays at 3. A message
     * equal to none is appended at the end.
     */
    public void disposeIMMessage(IMMessage imMessage) {
        if (messageList.contains(imMessage)) {
            int index = messageList.indexOf(imMessage);
            messageList.remove(index);
            messageList.add(index, imMessage);
        } else {
            messageList.add(imMessage);
        }
        notifyDataSetChanged();
    }

    /**
     * Wraps the layout for each code in its holder: 0 to 3 are the text, image, audio and video
     * layouts named _out, 4 to 7 the same four named _in, and 8 the custom layout. The parent is
     * passed for layout parameters, but attachToRoot is false because RecyclerView attaches the
     * row itself. Any other code leaves the holder null; getItemViewType returns only 0 to 8.
     */
    @Override
    public ChatAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_out, parent, false);
                baseViewHolder = new TextViewHolderOut(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_image_out, parent, false);
                baseViewHolder = new ImageViewHolderOut(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_audio_out, parent, false);
                baseViewHolder = new AudioViewHolderOut(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_video_out, parent, false);
                baseViewHolder = new VideoViewHolderOut(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_in, parent, false);
                baseViewHolder = new TextViewHolderIn(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_image_in, parent, false);
                baseViewHolder = new ImageViewHolderIn(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_audio_in, parent, false);
                baseViewHolder = new AudioViewHolderIn(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_video_in, parent, false);
                baseViewHolder = new VideoViewHolderIn(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_custom, parent, false);
                baseViewHolder = new CustomViewHolderIn(view);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Delegates all per-row work to the holder's bindHolder, so each holder type decides alone how
     * to draw its message.
     */
    @Override
    public void onBindViewHolder(ChatAdapter.BaseViewHolder holder, int position) {
        holder.bindHolder(messageList.get(position));
    }

    /**
     * Chooses the code from the direction first and the type second. Example: an image message
     * with direction In gives 1, the same message with any other direction gives 5, and a custom
     * message gives 8 either way. A message type not handled in the switches keeps the initial 0
     * and is shown by TextViewHolderOut.
     */
    @Override
    public int getItemViewType(int position) {
        IMMessage imMessage = messageList.get(position);
        int type = 0;
        // Direction In maps to 0 through 3, which onCreateViewHolder shows with TextViewHolderOut,
        // ImageViewHolderOut, AudioViewHolderOut and VideoViewHolderOut.
        if (imMessage.getDirect() == MsgDirectionEnum.In) {
            switch (imMessage.getMsgType()) {
                case text:
                    type = 0;
                    break;
                case image:
                    type = 1;
                    break;
                case audio:
                    type = 2;
                    break;
                case video:
                    type = 3;
                    break;
            }
        } else {
            // Every other direction maps to 4 through 7, the holders whose names end in In and
            // which also show the send status.
            switch (imMessage.getMsgType()) {
                case text:
                    type = 4;
                    break;
                case image:
                    type = 5;
                    break;
                case audio:
                    type = 6;
                    break;
                case video:
                    type = 7;
                    break;
            }
        }

        // Checked after both switches so that custom messages use code 8 whatever their direction.
        if (imMessage.getMsgType() == MsgTypeEnum.custom)
            type = 8;
        return type;
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Common parent that lets onCreateViewHolder return any of the nine holders, and lets
     * onBindViewHolder bind without knowing which one it got.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills this row's views from one message. It is called again each time the row is reused
         * for another message.
         */
        public abstract void bindHolder(IMMessage imMessage);
    }

    // 自定义类型
    class CustomViewHolderIn extends BaseViewHolder {


        @BindView(R.id.chatTime)
        TextView chatTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.msg_class_conten)
        TextView msgClassConten;
        @BindView(R.id.item_classLay)
        LinearLayout itemClassLay;

        CustomViewHolderIn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {
            // Shows the time label only when this message is more than Finals.msgTime away from
            // imageTime, in either direction because of Math.abs, and then moves imageTime to this
            // message. Example: a message closer than Finals.msgTime to the last labelled one
            // hides its label, while the next message beyond that gap shows its label and becomes
            // the new reference. Because imageTime starts at 0, the first bound message shows its
            // label whenever its time exceeds Finals.msgTime.
            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                chatTime.setVisibility(View.GONE);
            LogUtils.e("接收自定义消息数据", imMessage.getAttachment().toJson(true));
            // Custom rows use picUrl for the avatar whatever their direction.
            Glide.with(context).load(picUrl).into(userPic);
            // The attachment's JSON is parsed into a CustomBean, and customBean.data supplies both
            // the label text and the id passed on click.
            CustomBean customBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), CustomBean.class);
            // Underline and anti-aliasing are set on the TextView's own Paint, so they stay on
            // this view when it is reused for a later custom message.
            msgClassConten.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
            msgClassConten.getPaint().setAntiAlias(true);// 抗锯齿
            // Wraps data.userName in quotation marks and title brackets; a name X shows as “《X》”.
            msgClassConten.setText("“《" + customBean.data.userName + "》”");
            // The click opens ClassRoomActivity with data.userid under the extra key classRoomId.
            // The lambda captures this bind's customBean, and the next bind replaces the listener.
            msgClassConten.setOnClickListener(v -> context.startActivity(new Intent(context, ClassRoomActivity.class).putExtra("classRoomId", customBean.data.userid)));
        }
    }


    //文本消息 in
    class TextViewHolderIn extends BaseViewHolder {

        @BindView(R.id.chatTime)
        TextView chatTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.msgContent)
        TextView msgContent;
        @BindView(R.id.msgSendType)
        ProgressBar msgSendType;
        @BindView(R.id.msgSendTypeFail)
        ImageView msgSendTypeFail;

        public TextViewHolderIn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {

            // Same time-label rule as every holder, reading and moving the shared imageTime.
            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                chatTime.setVisibility(View.GONE);

            // This holder shows messages whose direction is not In, and it loads the avatar saved
            // under SPUtils.userPic rather than picUrl.
            Glide.with(context).load(SPUtils.getString(SPUtils.userPic)).into(userPic);
            // Lets the user select and copy the message text.
            msgContent.setTextIsSelectable(true);
            msgContent.setText(imMessage.getContent());
            // sending shows the progress bar, fail shows the failure icon, and success shows
            // neither. Statuses other than these three leave both views as they were.
            switch (imMessage.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    //文本消息
    class TextViewHolderOut extends BaseViewHolder {

        @BindView(R.id.chatTime)
        TextView chatTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.msgContent)
        TextView msgContent;

        public TextViewHolderOut(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {
            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                chatTime.setVisibility(View.GONE);
            // Rows of direction In use picUrl as the avatar.
            Glide.with(context).load(picUrl).into(userPic);
            msgContent.setTextIsSelectable(true);
            msgContent.setText(imMessage.getContent());
        }
    }

    class ImageViewHolderIn extends BaseViewHolder {

        @BindView(R.id.msgTime)
        TextView msgTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.msgSendType)
        ProgressBar msgSendType;
        @BindView(R.id.msgSendTypeFail)
        ImageView msgSendTypeFail;
        @BindView(R.id.msgImage)
        com.oblania.igewenmini.weight.RoundCornersImageView msgImage;

        public ImageViewHolderIn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {
            // Same time-label rule, applied to this layout's msgTime view.
            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                msgTime.setVisibility(View.VISIBLE);
                msgTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                msgTime.setVisibility(View.GONE);

            // The avatar comes from SPUtils.userPic, as in the other holders for messages whose
            // direction is not In.
            Glide.with(context).load(SPUtils.getString(SPUtils.userPic)).into(userPic);
            LogUtils.e("接收到图片", imMessage.getAttachment().toJson(true));
            msgImage.setRadius(20, 20);
            // name is read as a file path by decodeFile below, and url is the address loaded once
            // the message has succeeded.
            ChatMsgBean chatMsgBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), ChatMsgBean.class);
            switch (imMessage.getStatus()) {
                // While the message is sending, the image comes from the path in name and taps do
                // nothing.
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    Glide.with(context).load(chatMsgBean.name).into(msgImage);
                    msgImage.setOnClickListener(null);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    try {
                        // On success, the file at name is decoded at a quarter of its width and
                        // height and shown as the placeholder until url has loaded. Example: a
                        // 4000x3000 file decodes to 1000x750.
                        WeakReference<Bitmap> bitmapWeakReference = new WeakReference<>(BitmapFactory.decodeFile(chatMsgBean.name, getBitmapOption(4)));
                        Bitmap bitmap = bitmapWeakReference.get();
                        // decodeFile returns null when the file is missing or cannot be decoded,
                        // and the yujiazai drawable is used as the placeholder in that case.
                        if (bitmap == null) {
                            Glide.with(context).load(chatMsgBean.url).
                                    apply(new RequestOptions()
                                    .placeholder(R.drawable.yujiazai)).into(msgImage);
                        } else
                            Glide.with(context).load(chatMsgBean.url).
                                    apply(new RequestOptions()
                                    .placeholder(new BitmapDrawable(bitmap))).into(msgImage);
                    } catch (Exception e) {
                        // Any exception while decoding falls back to the same url load with the
                        // yujiazai placeholder.
                        Glide.with(context).load(chatMsgBean.url).
                                apply(new RequestOptions()
                                .placeholder(R.drawable.yujiazai)).into(msgImage);
                    }
                    // A click listener is set only on success; the other statuses clear the one
                    // left from the recycled view.
                    msgImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets a one-element list under image_urls that holds only
                            // this message's url.
                            Intent intent = new Intent(context, ChatImagePagerBGActivity.class);
                            ArrayList<String> images = new ArrayList<>();
                            images.add(chatMsgBean.url);
                            intent.putExtra("image_urls", images);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case fail:
                    // On failure, the file at name is shown again, with pic_jiazaishibai_icon if
                    // that file cannot be loaded.
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    Glide.with(context).load(chatMsgBean.name).
                            apply(new RequestOptions().
                            error(R.mipmap.pic_jiazaishibai_icon)).into(msgImage);
                    msgImage.setOnClickListener(null);
                    break;
            }
        }
    }

    class ImageViewHolderOut extends BaseViewHolder {

        @BindView(R.id.chatTime)
        TextView chatTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.msgImage)
        com.oblania.igewenmini.weight.RoundCornersImageView msgImage;

        public ImageViewHolderOut(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {

            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                chatTime.setVisibility(View.GONE);

            // Rows of direction In use picUrl as the avatar.
            Glide.with(context).load(picUrl).into(userPic);
            msgImage.setRadius(20, 20);
            ChatMsgBean chatMsgBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), ChatMsgBean.class);
            // Only url is loaded here; this holder has no local file and no status display.
            Glide.with(context).load(chatMsgBean.url).into(msgImage);
            // Taps always open ImagePagerActivity, again with a one-element image_urls list.
            msgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    ArrayList<String> images = new ArrayList<>();
                    images.add(chatMsgBean.url);
                    intent.putExtra("image_urls", images);
                    context.startActivity(intent);
                }
            });
        }
    }

    class AudioViewHolderOut extends BaseViewHolder {

        @BindView(R.id.chatTime)
        TextView chatTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.item_msg_audio_in_image)
        ImageView itemMsgAudioInImage;
        @BindView(R.id.item_msg_audio_in_text)
        TextView itemMsgAudioInText;

        public AudioViewHolderOut(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {

            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                chatTime.setVisibility(View.GONE);

            Glide.with(context).load(picUrl).into(userPic);
            ChatMsgBean chatMsgBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), ChatMsgBean.class);

            // The label is dur divided by 1000, cut (not rounded) to at most two decimals,
            // followed by two apostrophes. Example: dur 3459 gives "3.459", where the dot is at
            // index 1 and 1 + 3 = 4 < 5, so it becomes "3.45''". For dur 1500 the string "1.5"
            // fails 4 < 3, so it stays "1.5''".
            String tiem = (chatMsgBean.dur / 1000.0) + "";
            if (tiem.contains(".") && tiem.lastIndexOf(".") + 3 < tiem.length())
                itemMsgAudioInText.setText(tiem.substring(0, tiem.lastIndexOf(".")+3) + "''");
            else
                itemMsgAudioInText.setText(tiem + "''");

            // The drawable must be an animation list, because getDrawable is cast to
            // AnimationDrawable next and the cast throws otherwise. This holder uses
            // chat_frame_in.
            itemMsgAudioInImage.setImageResource(R.drawable.chat_frame_in);
            AnimationDrawable animationDrawable = (AnimationDrawable) itemMsgAudioInImage.getDrawable();
            // A new ChatOnPlay is created on each bind with this message's url. The listeners
            // below capture it, so a reused row controls only the player of its latest message.
            ChatOnPlay chatOnPlay = new ChatOnPlay(context, chatMsgBean.url);
            // When playback ends, the animation returns to its first frame and stops, the same
            // state a second tap sets.
            chatOnPlay.setOnCompletionLisener(new ChatOnPlay.OnCompletionLisener() {
                @Override
                public void onCompletion() {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
            // Tapping the duration text toggles playback. If it is playing, the animation is reset
            // to frame 0 and stopped and playback stops; otherwise the animation and playback both
            // start.
            itemMsgAudioInText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatOnPlay.isPlaying()) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        chatOnPlay.chatPlayStop();
                    } else {
                        animationDrawable.start();
                        chatOnPlay.chatPlayStart();
                    }
                }
            });
        }
    }

    class AudioViewHolderIn extends BaseViewHolder {

        @BindView(R.id.msgTime)
        TextView msgTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.item_msg_audio_in_image)
        ImageView itemMsgAudioInImage;
        @BindView(R.id.item_msg_audio_in_text)
        TextView itemMsgAudioInText;
        @BindView(R.id.msgSendType)
        ProgressBar msgSendType;
        @BindView(R.id.msgSendTypeFail)
        ImageView msgSendTypeFail;

        public AudioViewHolderIn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {

            // The avatar comes from SPUtils.userPic for messages whose direction is not In.
            Glide.with(context).load(SPUtils.getString(SPUtils.userPic)).into(userPic);
            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                msgTime.setVisibility(View.VISIBLE);
                msgTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                msgTime.setVisibility(View.GONE);

            // Same three-way status display as in TextViewHolderIn.
            switch (imMessage.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    break;
            }

            ChatMsgBean chatMsgBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), ChatMsgBean.class);
            // Same duration label as in AudioViewHolderOut; for example, dur 3459 shows 3.45''.
            String tiem = (chatMsgBean.dur / 1000.0) + "";
            if (tiem.contains(".") && tiem.lastIndexOf(".") + 3 < tiem.length())
                itemMsgAudioInText.setText(tiem.substring(0, tiem.lastIndexOf(".")+3) + "''");
            else
                itemMsgAudioInText.setText(tiem + "''");
            // This holder uses chat_frame_out, and the same AnimationDrawable cast applies.
            itemMsgAudioInImage.setImageResource(R.drawable.chat_frame_out);
            AnimationDrawable animationDrawable = (AnimationDrawable) itemMsgAudioInImage.getDrawable();
            ChatOnPlay chatOnPlay = new ChatOnPlay(context, chatMsgBean.url);
            chatOnPlay.setOnCompletionLisener(new ChatOnPlay.OnCompletionLisener() {
                @Override
                public void onCompletion() {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
            itemMsgAudioInText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatOnPlay.isPlaying()) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                        chatOnPlay.chatPlayStop();
                    } else {
                        animationDrawable.start();
                        chatOnPlay.chatPlayStart();
                    }
                }
            });
        }
    }

    // 视频 out
    class VideoViewHolderOut extends BaseViewHolder {

        @BindView(R.id.chatTime)
        TextView chatTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.msgIVideo)
        com.oblania.igewenmini.weight.RoundCornersImageView msgIVideo;

        public VideoViewHolderOut(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {

            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                chatTime.setVisibility(View.GONE);

            // Rows of direction In use picUrl as the avatar.
            Glide.with(context).load(picUrl).into(userPic);
            msgIVideo.setRadius(20, 20);
            ChatMsgBean chatMsgBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), ChatMsgBean.class);
            // Glide decodes one frame of the video at url as the thumbnail. frame takes its offset
            // in microseconds, and centerCrop fills the rounded view.
            Glide.with(context).load(chatMsgBean.url).apply(new RequestOptions().centerCrop().frame(3000L)).into(msgIVideo);
            // Taps start PlayVideoActivity with url under videoPath.
            msgIVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra("videoPath", chatMsgBean.url));
                }
            });
        }
    }

    // in
    class VideoViewHolderIn extends BaseViewHolder {

        @BindView(R.id.msgTime)
        TextView msgTime;
        @BindView(R.id.userPic)
        com.oblania.igewenmini.weight.CircleImageView userPic;
        @BindView(R.id.msgVideo)
        com.oblania.igewenmini.weight.RoundCornersImageView msgVideo;
        @BindView(R.id.msgSendType)
        ProgressBar msgSendType;
        @BindView(R.id.msgSendTypeFail)
        ImageView msgSendTypeFail;

        VideoViewHolderIn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindHolder(IMMessage imMessage) {

            if (Math.abs(imMessage.getTime() - imageTime) > Finals.msgTime) {
                msgTime.setVisibility(View.VISIBLE);
                msgTime.setText(TimeUtils.getTime02(imMessage.getTime() + ""));
                imageTime = imMessage.getTime();
            } else
                msgTime.setVisibility(View.GONE);

            // Parsed before the status switch because every branch and the click listener below
            // use it.
            ChatMsgBean chatMsgBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), ChatMsgBean.class);
            Glide.with(context).load(SPUtils.getString(SPUtils.userPic)).into(userPic);
            msgVideo.setRadius(20, 20);
            switch (imMessage.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    // While the message is sending, the thumbnail comes from the path in name.
                    Glide.with(context).load(chatMsgBean.name).into(msgVideo);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    try {
                        // Same quarter-size decode of the file at name as in ImageViewHolderIn,
                        // used as the placeholder while the frame from url is loaded.
                        WeakReference<Bitmap> bitmapWeakReference = new WeakReference<>(BitmapFactory.decodeFile(chatMsgBean.name, getBitmapOption(4)));
                        Bitmap bitmap = bitmapWeakReference.get();
                        // A null decode result falls back to the yujiazai placeholder.
                        if (bitmap == null) {
                            Glide.with(context).load(chatMsgBean.url).
                                    apply(new RequestOptions().placeholder(R.drawable.yujiazai).centerCrop().frame(3000L)).into(msgVideo);
                        } else
                            Glide.with(context).load(chatMsgBean.url).
                                    apply(new RequestOptions().placeholder(new BitmapDrawable(bitmap)).centerCrop().frame(3000L)).into(msgVideo);
                    } catch (Exception e) {
                        // Any exception while decoding gives the same yujiazai fallback.
                        Glide.with(context).load(chatMsgBean.url).apply(new RequestOptions().placeholder(R.drawable.yujiazai).centerCrop().frame(3000L)).into(msgVideo);
                    }
                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    // On failure, the file at name is loaded again, with pic_jiazaishibai_icon if
                    // it cannot be loaded.
                    Glide.with(context).load(chatMsgBean.name).
                            apply(new RequestOptions().
                            error(R.mipmap.pic_jiazaishibai_icon)).into(msgVideo);
                    break;
            }
            // A tap before the upload succeeds passes the local file to the player.
            msgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read when the view is tapped, not when it is bound, so a later
                    // status change on the same message object is picked up without a rebind.
                    context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra("videoPath", imMessage.getStatus() == MsgStatusEnum.success ? chatMsgBean.url : chatMsgBean.name));
                }
            });
        }
    }

    /**
     * Time of the last bound message that showed a time label, shared by all holders. It starts at
     * 0, only bindHolder calls move it, and setData does not reset it.
     */
    private long imageTime;

    /**
     * Decode options for the preview placeholders. inSampleSize 4 makes BitmapFactory return an
     * image a quarter as wide and a quarter as high, a sixteenth of the pixels.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Requests a garbage collection before each preview decode; the JVM may ignore the
        // request.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

}
