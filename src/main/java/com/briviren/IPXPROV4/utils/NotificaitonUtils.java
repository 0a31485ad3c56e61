/*
 * Turns push messages of the form "<part>,push_v2:<json>" into system notifications with custom
 * RemoteViews layouts. sendSimpleNotification downloads the image named in the JSON and shows it
 * next to the first part as a summary. sendPlatformNotification parses the first part as a JSON
 * array of attendance, face-compare or temperature records and fills up to three text rows and an
 * optional image. Both methods share the running counter num, which is used as both the
 * notification id and the PendingIntent request code. Both also create the NotificationManager
 * lazily, register the "notification_simple" channel on Android O and later, and post through
 * Notification.Builder below O or NotificationCompat.Builder from O on. Exceptions are caught and
 * printed, so a bad message produces no notification and no error for the caller.
 */
package com.briviren.IPXPROV4.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.AlarmPushType.AttandenceGroupMessageList;
import com.briviren.IPXPROV4.bean.AlarmPushType.AttandencePersonMessageList;
import com.briviren.IPXPROV4.bean.FaceCompare.FaceCompareMessageList;
import com.briviren.IPXPROV4.bean.GeTuiAlarmPushImg;
import com.briviren.IPXPROV4.broadcast.NotificationBroadcastReceiver;
import com.briviren.IPXPROV4.service.NotificationService;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Singleton that builds and posts push notifications. Both send methods are synchronized on the
 * instance, so the shared fields (num, intent, deleteIntent, customView, builder) are changed by
 * one sender at a time.
 */
public class NotificaitonUtils {

    /**
     * volatile makes the double-checked locking in getInstance work, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile NotificaitonUtils sInstance = null;

	 public static final String DEFAULT = "default";

	    /**
	     * Passed as the user-visible channel name when either send method registers
	     * "notification_simple".
	     */
	    public static final String IMPORTANCE = "importance";

	    public static final String LOW = "low";

	    public static final String MEDIA = "media";

	    public static final String CRITICAL = "critical";


    /**
     * Obtained from the application context on the first send that gets far enough to post, then
     * reused by both send methods.
     */
    private NotificationManager mNM ;
    /**
     * custom_view_layout, inflated once and reused by sendSimpleNotification.
     */
    private RemoteViews remoteViews;
    /**
     * custom_view_attendance_layout, inflated once and reused by sendPlatformNotification, so
     * every branch must reset the rows it might have filled before.
     */
    private RemoteViews customView;

	/**
	 * One Intent object is reused by both senders, so each call overwrites its action and
	 * "AlarmPushMessage" extra before a PendingIntent is made from it.
	 */
	private Intent intent;
	/**
	 * sendSimpleNotification sets a "num" extra on this shared Intent, while
	 * sendPlatformNotification does not, so it still carries the value from the last simple call.
	 */
	private Intent deleteIntent;
	/**
	 * Shared by both senders and incremented before each post, so the first notification gets id
	 * 1.
	 */
	public int num=0;
	/**
	 * Computed once when the singleton is built, so MyApplication.getContext() must already return
	 * a context by then. The trailing slash lets a bare file name be appended directly.
	 */
	private String notificationImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/NotificationImg/";

	/**
	 * Used only below Android O and shared by both senders, so a title and text set by
	 * sendSimpleNotification remain on later platform notifications, which never set their own.
	 */
	private Notification.Builder builder;

    private NotificaitonUtils() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static NotificaitonUtils getInstance() {
        if (null == sInstance) {
            synchronized (NotificaitonUtils.class) {
                if (null == sInstance) {
                    sInstance = new NotificaitonUtils();
                }
            }
        }
        return sInstance;
    }


	public static final String ACTION_SIMPLE = "com.android.peter.notificationdemo.ACTION_SIMPLE";
	/**
	 * Set as the action of the dismiss Intent that goes to NotificationService.
	 */
	public static final String ACTION_DELETE = "com.android.peter.notificationdemo.ACTION_DELETE";
 	/**
 	 * The message is "<summary>,push_v2:<json>". split[1] is read with no length check, so a
 	 * message without the separator throws here. The catch block then only logs it.
 	 */
 	public synchronized void sendSimpleNotification(Context context, String p_alarmPushMessage) {
        try {
           // For example, "Alarm at gate,push_v2:{...}" splits into ["Alarm at gate", "{...}"]. If
           // the separator appears twice, split[1] holds only the middle part.
           String[] split = p_alarmPushMessage.split(",push_v2:");
            // Malformed JSON throws here and ends the call through the catch block.
            GeTuiAlarmPushImg mGeTuiAlarmPushImg = CommUtils.getInstant().getGson().fromJson(split[1], GeTuiAlarmPushImg.class);

            String img_url = mGeTuiAlarmPushImg.getImg_url();
            // A push without an image posts nothing and does not advance num.
            if (img_url == null || img_url.length() == 0) {
                return;
            }
            // The last URL segment becomes the local file name, e.g. "a/b/x.jpg" gives "x.jpg".
            // Two URLs ending in the same name share one file. A URL made only of slashes splits
            // to an empty array, which leaves fileName null and the path ending in "null".
            String[] sp = img_url.split("/");
            String fileName = null;

            if (sp.length > 0) {
                fileName = sp[sp.length - 1];
            }
            String pathName = notificationImgPath + fileName;
            // The download runs inside this synchronized method, so a concurrent call to either
            // send method waits until it finishes.
            boolean success = NetUtils.downloadImg(img_url, pathName);
            if (!success) {
                return;
            }

            // num advances only after a successful download, so a failed download uses up no id.
            num++;
			if(mNM == null) {
				mNM = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
			}

          // The channel is rebuilt on every call. Once the id is registered, Android keeps its
          // original importance, lights and vibration, and a later call can change only its name.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("notification_simple", IMPORTANCE , NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400});
                if (channel.canBypassDnd()) {
                    channel.setBypassDnd(true);
                }
                if (channel.canShowBadge()) {
                    channel.setShowBadge(true);
                }
                // Lock-screen visibility is public at the channel level, but the O+ path below
                // marks each notification private.
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				mNM.createNotificationChannel(channel);
			}
			if(intent == null){
				intent = new Intent(context, NotificationBroadcastReceiver.class);
			}
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction("Activity_Message_Action");
			// Only the JSON part travels to the receiver. The summary in split[0] goes only into
			// the view.
			intent.putExtra("AlarmPushMessage", split[1]);
			// The notification id is the request code, so each notification keeps its own
			// PendingIntent and a tap delivers its own split[1].
			PendingIntent pi = PendingIntent.getBroadcast(context, num, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if(deleteIntent == null){
				deleteIntent = new Intent(context, NotificationService.class);
			}
			deleteIntent.setAction(ACTION_DELETE);
			// The receiving service gets the id it needs to identify this notification.
			deleteIntent.putExtra("num", num);
			// One PendingIntent per notification id, so each dismiss delivers its own "num".
			PendingIntent deletePendingIntent = PendingIntent.getService(context, num, deleteIntent, 0);

            // Periodically clear old notifications, before the new one is posted
            if (num > 50 && num % 50 == 0) {
                // cancelAll removes every notification of this app, including platform ones. At
                // num 100, 150 and so on, only the new notification is left.
                mNM.cancelAll();
                System.gc();
            }
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                // The image file is decoded three times in this branch: for the big picture, the
                // large icon and the custom view.
                Notification.BigPictureStyle  bigPictureStyle = new Notification.BigPictureStyle()
                        .setBigContentTitle("Big picture style notification ~ Expand title")
                        .setSummaryText("Demo for big picture style notification ! ~ Expand summery")
                        .bigPicture(PhotoUtils.getBitmapFormPath(MyApplication.getContext(),pathName));

                // builder is reused across calls, and settings from earlier calls stay on it
                // unless they are overwritten here.
                if(builder == null) {
					builder = new Notification.Builder(context);
				}
				builder.setSmallIcon(R.mipmap.icon2x);
				builder.setAutoCancel(true);
				builder.setContentIntent(pi);
				builder.setDeleteIntent(deletePendingIntent);
				builder.setContentTitle("Simple notification" + num);
				builder.setContentText("Demo for simple notification !" + num);
				// DEFAULT_ALL turns on the default sound, vibration and lights.
				builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setLargeIcon(PhotoUtils.getBitmapFormPath(MyApplication.getContext(),pathName));
                builder.setStyle(bigPictureStyle);

                if (remoteViews == null)
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_view_layout);

                remoteViews.setImageViewBitmap(R.id.iv_content, PhotoUtils.getBitmapFormPath(MyApplication.getContext(),pathName));
                // The text before ",push_v2:" is what the user reads in the custom view.
                remoteViews.setTextViewText(R.id.tv_summery, split[0]);

                Notification notification = builder.build();
				// The custom views are set on the built Notification. setContent only affects
				// later builds from builder.
				notification.bigContentView = remoteViews;
				notification.contentView = remoteViews;
				builder.setContent(remoteViews);

				// Ids grow with num, so this adds a new notification rather than replacing an
				// earlier one.
				mNM.notify(num, notification);
			}else {

                if (remoteViews == null)
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_view_layout);

                remoteViews.setImageViewBitmap(R.id.iv_content, PhotoUtils.getBitmapFormPath(MyApplication.getContext(),pathName));
                remoteViews.setTextViewText(R.id.tv_summery, split[0]);

				// The channel id must match the one registered above, or Android O and later drop
				// the notification.
				NotificationCompat.Builder nb = new NotificationCompat.Builder(MyApplication.getContext(), "notification_simple")
						.setDefaults(Notification.DEFAULT_ALL)
						.setSmallIcon(R.mipmap.icon2x)
                        .setContentTitle("Simple notification" + num)
                        .setContentText(split[0])
                        .setAutoCancel(true)
						.setContentIntent(pi)
						.setDeleteIntent(deletePendingIntent)
                        .setLargeIcon(PhotoUtils.getBitmapFormPath(MyApplication.getContext(),pathName))
                        .setCustomBigContentView(remoteViews);

                // Private visibility hides the content on a secure lock screen and shows only that
                // a notification exists.
                nb.setVisibility(Notification.VISIBILITY_PRIVATE);
                // Android reads the pattern as alternating delays and vibrations in milliseconds:
                // wait 100, vibrate 200, wait 300, vibrate 400.
                nb.setVibrate(new long[]{100, 200, 300, 400});
				mNM.notify(num, nb.build());
			}
		}catch (Exception e){
            // num may already have advanced when an exception is thrown here, leaving a gap in the
            // ids.
            e.printStackTrace();
            System.gc();
        }
	}
	/**
	 * Not synchronized, and it clears whichever manager the caller passes rather than mNM.
	 */
	public void clearAllNotification(NotificationManager nm){
		nm.cancelAll();
	}

	/**
	 * Routes by main_type: 1000 builds attendance rows, and 1001 or 1003 builds face-compare or
	 * temperature rows. With no "main_type" or another type, the layout is left as the last call
	 * set it and is posted as is. A message without the separator still advances num before
	 * split[1] throws at the intent setup.
	 */
	public synchronized void sendPlatformNotification(Context context, String p_alarmPushMessage) {
        try {
            String[] split = p_alarmPushMessage.split(",push_v2:");
			Log.d("", "sendPlatformNotification: " + p_alarmPushMessage);
            // A plain text check for "main_type" runs before any JSON parsing, so the type is
            // parsed only when the key name appears.
            if (split.length == 2 && split[1] != null && split[1].contains("main_type")) {
				GeTuiAlarmPushImg mPushType = CommUtils.getInstant().getGson().fromJson(split[1], GeTuiAlarmPushImg.class);
				if (mPushType.getMain_type() == 1000) {
					// split[0] must be a JSON array. For example, [{"name":"A"}] becomes
					// {"messageList":[{"name":"A"}]}, which Gson can map onto the list wrapper
					// classes.
					String messageListJson = "{\"messageList\":" + split[0] + "}";
					if (customView == null)
						customView = new RemoteViews(context.getPackageName(), R.layout.custom_view_attendance_layout);

					customView.setTextViewText(R.id.tv_title, UIUtils.getString(R.string.TK_Attendance));
					// All three rows start hidden, and only the rows filled below are shown again.
					customView.setViewVisibility(R.id.tv_attendance_Content_1, View.GONE);
					customView.setViewVisibility(R.id.tv_attendance_Content_2, View.GONE);
					customView.setViewVisibility(R.id.tv_attendance_Content_3, View.GONE);
					// The URL only has to contain ".jpg" or ".png" somewhere, not end with it.
					if (mPushType.getImg_url() != null && (mPushType.getImg_url().contains(".jpg") || mPushType.getImg_url().contains(".png"))) {
						String img_url = mPushType.getImg_url();
						String[] sp = img_url.split("/");
						String fileName = null;

						if (sp.length > 0) {
							fileName = sp[sp.length - 1];
						}
						String pathName = notificationImgPath + fileName;
						boolean success = NetUtils.downloadImg(img_url, pathName);
						// In the attendance branch, a failed download abandons the whole
						// notification before num advances. The face branch only hides the image
						// instead.
						if (!success) {
							return;
						}
						customView.setViewVisibility(R.id.img_attendance, View.VISIBLE);
						customView.setImageViewBitmap(R.id.img_attendance, PhotoUtils.getBitmapFormPath(MyApplication.getContext(), pathName));
					} else {
						customView.setViewVisibility(R.id.img_attendance, View.GONE);
					}

					// The whole message text is searched, so "attendance_state" anywhere, even in
					// the JSON part, selects person records before the group case is tried.
					if (p_alarmPushMessage.contains("attendance_state")) {
						AttandencePersonMessageList mMessageList = CommUtils.getInstant().getGson().fromJson(messageListJson, AttandencePersonMessageList.class);
						if (mMessageList != null && mMessageList.getMessageList() != null && mMessageList.getMessageList().size() > 0) {
							// Every record is parsed, but only indexes 0 to 2 reach a row. A
							// non-numeric state makes parseInt throw and drops the notification.
							for (int i = 0; i < mMessageList.getMessageList().size(); i++) {
								AttandencePersonMessageList.AttandencePersonMessage mAttandencePersonMessage = mMessageList.getMessageList().get(i);
								int attendanceStateNum = Integer.parseInt(mAttandencePersonMessage.getAttendance_state());
								// "error" is kept for any state number outside 1 to 11.
								String attendanceState = "error";
								if (attendanceStateNum == 1) {
									attendanceState = UIUtils.getString(R.string.TK_Normal);
								} else if (attendanceStateNum == 2) {
									attendanceState = UIUtils.getString(R.string.TK_Absenteeism);
								} else if (attendanceStateNum == 3) {
									attendanceState = UIUtils.getString(R.string.TK_Late);
								} else if (attendanceStateNum == 4) {
									attendanceState = UIUtils.getString(R.string.TK_LeaveEarly);
								} else if (attendanceStateNum == 5) {
									attendanceState = UIUtils.getString(R.string.TK_ArriveLateAndLeaveEarly);
								} else if (attendanceStateNum == 6) {
									attendanceState = UIUtils.getString(R.string.TK_AbsenteeismAndLate);
								} else if (attendanceStateNum == 7) {
									attendanceState = UIUtils.getString(R.string.TK_AbsenteeismAndEarly);
								} else if (attendanceStateNum == 8) {
									attendanceState = UIUtils.getString(R.string.TK_NotCheckedIn);
								} else if (attendanceStateNum == 9) {
									attendanceState = UIUtils.getString(R.string.TK_NotCheckedOut);
								} else if (attendanceStateNum == 10) {
									attendanceState = UIUtils.getString(R.string.TK_NormalCheckedIn);
								} else if (attendanceStateNum == 11) {
									attendanceState = UIUtils.getString(R.string.TK_NormalCheckedOut);
								}

								// With two records, rows 1 and 2 are shown and row 3 stays hidden
								// from the reset above.
								if (i == 0) {
									customView.setTextViewText(R.id.tv_attendance_Content_1, mAttandencePersonMessage.getTime() + " " + mAttandencePersonMessage.getName() + " " + attendanceState);
									customView.setViewVisibility(R.id.tv_attendance_Content_1, View.VISIBLE);
								} else if (i == 1) {
									customView.setTextViewText(R.id.tv_attendance_Content_2, mAttandencePersonMessage.getTime() + " " + mAttandencePersonMessage.getName() + " " + attendanceState);
									customView.setViewVisibility(R.id.tv_attendance_Content_2, View.VISIBLE);
								} else if (i == 2) {
									customView.setTextViewText(R.id.tv_attendance_Content_3, mAttandencePersonMessage.getTime() + " " + mAttandencePersonMessage.getName() + " " + attendanceState);
									customView.setViewVisibility(R.id.tv_attendance_Content_3, View.VISIBLE);
								}
							}
						}
					} else if (p_alarmPushMessage.contains("attendance_group")) {
						AttandenceGroupMessageList mMessageList = CommUtils.getInstant().getGson().fromJson(messageListJson, AttandenceGroupMessageList.class);
						if (mMessageList != null && mMessageList.getMessageList() != null && mMessageList.getMessageList().size() > 0) {
							// Only the first group record is shown. It is summarised into row 1.
							AttandenceGroupMessageList.AttandenceGroupMessage mAttandenceGroupMessage = mMessageList.getMessageList().get(0);
							// For example, time "T", group "G", late 2 and absent 1 produce "T G "
							// + late label + ":2 " + absent label + ":1 ". A null count is left
							// out.
							String attendanceGroupString = mAttandenceGroupMessage.getTime() + " " + mAttandenceGroupMessage.getAttendance_group() + " ";
							if (mAttandenceGroupMessage.getLate() != null ) {
								attendanceGroupString += UIUtils.getString(R.string.TK_Late) + ":" +mAttandenceGroupMessage.getLate() +" ";
							}

							if (mAttandenceGroupMessage.getLeave_early() != null ) {
								attendanceGroupString += UIUtils.getString(R.string.TK_LeaveEarly) + ":" +mAttandenceGroupMessage.getLeave_early() +" ";

							}

							if (mAttandenceGroupMessage.getAbsent() != null  ) {
								attendanceGroupString += UIUtils.getString(R.string.TK_Absenteeism) + ":" +mAttandenceGroupMessage.getAbsent() +" ";

							}

							if (mAttandenceGroupMessage.getNormal_clock_in() != null ) {
								attendanceGroupString += UIUtils.getString(R.string.TK_NormalCheckedIn) + ":" +mAttandenceGroupMessage.getNormal_clock_in() +" ";

							}

							if (mAttandenceGroupMessage.getNormal_clock_out() != null  ) {
								attendanceGroupString += UIUtils.getString(R.string.TK_NormalCheckedOut) + ":" +mAttandenceGroupMessage.getNormal_clock_out() +" ";

							}

							if (mAttandenceGroupMessage.getNo_clock_in() != null  ) {
								attendanceGroupString += UIUtils.getString(R.string.TK_NotCheckedIn) + ":" +mAttandenceGroupMessage.getNo_clock_in() +" ";

							}

							if (mAttandenceGroupMessage.getNo_clock_out() != null  ) {
								attendanceGroupString +=UIUtils.getString(R.string.TK_NotCheckedOut) + ":" +mAttandenceGroupMessage.getNo_clock_out();

							}

							customView.setTextViewText(R.id.tv_attendance_Content_1, attendanceGroupString);
							customView.setViewVisibility(R.id.tv_attendance_Content_1, View.VISIBLE);
						}
					}
				}
				else if (mPushType.getMain_type() == 1003||mPushType.getMain_type() == 1001) {

					// The mode comes from a text search of split[0]. Any record mentioning
					// "temp_type" switches all rows to temperature display.
					boolean isOverTem = false;
					if (split[0].contains("temp_type")) {
						isOverTem = true;
					}

					String messageListJson = "{\"messageList\":" + split[0] + "}";
					FaceCompareMessageList mFaceCompareMessageList = CommUtils.getInstant().getGson().fromJson(messageListJson, FaceCompareMessageList.class);

					if (customView == null)
						customView = new RemoteViews(context.getPackageName(), R.layout.custom_view_attendance_layout);

					// This branch does not reset the rows first, so with an empty list the title,
					// rows and colours keep what the previous call set.
					List<FaceCompareMessageList.MessageList> messageList = mFaceCompareMessageList.getMessageList();
					if (messageList != null && messageList.size() > 0) {

						if (isOverTem) {
							customView.setTextViewText(R.id.tv_title, UIUtils.getString(R.string.TK_TemMonitoring));
						} else {
							customView.setTextViewText(R.id.tv_title, UIUtils.getString(R.string.TK_FaceAlignment));
						}

						// Each pass writes the same three rows, so with three records the last
						// record's values are what is shown.
						for (int i = 0; i < messageList.size(); i++) {
							FaceCompareMessageList.MessageList message = messageList.get(i);
							customView.setViewVisibility(R.id.tv_attendance_Content_1, View.VISIBLE);
							customView.setViewVisibility(R.id.tv_attendance_Content_2, View.VISIBLE);
							customView.setViewVisibility(R.id.tv_attendance_Content_3, View.VISIBLE);

							// An empty name is shown as a stranger. A null name throws and drops
							// the notification.
							if (message.getName().length() == 0) {
								customView.setTextViewText(R.id.tv_attendance_Content_1, UIUtils.getString(R.string.TK_Stranger));
							} else {
								customView.setTextViewText(R.id.tv_attendance_Content_1, UIUtils.getString(R.string.TK_PersonName) + ":" + message.getName());

							}

							if (isOverTem) {
								String temState;
								float temp_value = message.getTemp_value();
								// temp_type 0 colours all rows black, 1 colours them red, and any
								// other value colours them orange. Face-compare calls never set
								// colours, so they inherit the last temperature colour.
								if (message.getTemp_type() == 0) {
									temState = UIUtils.getString(R.string.TK_Normal);
									customView.setTextColor(R.id.tv_attendance_Content_1, Color.BLACK);
									customView.setTextColor(R.id.tv_attendance_Content_2, Color.BLACK);
									customView.setTextColor(R.id.tv_attendance_Content_3, Color.BLACK);
								} else if (message.getTemp_type() == 1) {
									temState = UIUtils.getString(R.string.TK_OverTemperature);
									customView.setTextColor(R.id.tv_attendance_Content_1, Color.parseColor("#e52e2e"));
									customView.setTextColor(R.id.tv_attendance_Content_2, Color.parseColor("#e52e2e"));
									customView.setTextColor(R.id.tv_attendance_Content_3, Color.parseColor("#e52e2e"));
								} else {
									temState = UIUtils.getString(R.string.TK_Abnormal);
									customView.setTextColor(R.id.tv_attendance_Content_1, Color.parseColor("#FF8C00"));
									customView.setTextColor(R.id.tv_attendance_Content_2, Color.parseColor("#FF8C00"));
									customView.setTextColor(R.id.tv_attendance_Content_3, Color.parseColor("#FF8C00"));
								}

								// The temperature gets one decimal in the default locale. For
								// example, 37.24 shows as "37.2", with a comma separator in some
								// locales.
								customView.setTextViewText(R.id.tv_attendance_Content_2, UIUtils.getString(R.string.TK_Temperature) + ":" + String.format("%.1f", temp_value) + "°C (" + temState + ")");

							} else {
								String Similar = message.getSimilarity();
								// A null or non-numeric similarity throws and drops the
								// notification.
								Float floaSimilarity = Float.valueOf(Similar);
								// The pattern multiplies by 100, so "0.8734" becomes "87.34%".
								DecimalFormat df = new DecimalFormat("0.00%");
								Similar = df.format(floaSimilarity);
								customView.setTextViewText(R.id.tv_attendance_Content_2, UIUtils.getString(R.string.TK_Similar) + ":" + Similar);

							}
							customView.setTextViewText(R.id.tv_attendance_Content_3, UIUtils.getString(R.string.TK_TimeSelect) + ":" + message.getTime());
						}
					}
					if (mPushType.getImg_url() != null && (mPushType.getImg_url().contains(".jpg") || mPushType.getImg_url().contains(".png"))) {
						String img_url = mPushType.getImg_url();
						String[] sp = img_url.split("/");
						String fileName = null;

						if (sp.length > 0) {
							fileName = sp[sp.length - 1];
						}
						String pathName = notificationImgPath + fileName;
						boolean success = NetUtils.downloadImg(img_url, pathName);
						// Here a failed download only hides the image and the text notification is
						// still posted.
						if (success) {
							customView.setViewVisibility(R.id.img_attendance, View.VISIBLE);
							customView.setImageViewBitmap(R.id.img_attendance, PhotoUtils.getBitmapFormPath(MyApplication.getContext(), pathName));
						} else {
							customView.setViewVisibility(R.id.img_attendance, View.GONE);
						}
					} else {
						customView.setViewVisibility(R.id.img_attendance, View.GONE);
					}
				}
            }
			// num advances for every call that reaches this point, including ones whose type
			// matched no branch.
			num++;
			if (mNM == null) {
				mNM = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel("notification_simple", IMPORTANCE, NotificationManager.IMPORTANCE_HIGH);
				channel.enableLights(true);
				channel.enableVibration(true);
				channel.setVibrationPattern(new long[]{100, 200, 300, 400});
				if (channel.canBypassDnd()) {
					channel.setBypassDnd(true);
				}
				if (channel.canShowBadge()) {
					channel.setShowBadge(true);
				}
				channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				mNM.createNotificationChannel(channel);
			}
			if (intent == null) {
				intent = new Intent(context, NotificationBroadcastReceiver.class);
			}
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction("Activity_Message_Action");
			// A message without ",push_v2:" throws here, after num has advanced.
			intent.putExtra("AlarmPushMessage", split[1]);
			PendingIntent pi = PendingIntent.getBroadcast(context, num, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (deleteIntent == null) {
				deleteIntent = new Intent(context, NotificationService.class);
			}
			deleteIntent.setAction(ACTION_DELETE);
			// Request code 0 with no flags means all platform notifications share one delete
			// PendingIntent, which keeps the extras it was first created with.
			PendingIntent deletePendingIntent = PendingIntent.getService(context, 0, deleteIntent, 0);

			// Periodically clear old notifications, before the new one is posted
			if (num > 50 && num % 50 == 0) {
				mNM.cancelAll();
				System.gc();
			}
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

				// The style carries no picture, so it only affects what the builder generates for
				// the expanded view.
				Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();

				if (builder == null) {
					builder = new Notification.Builder(context);
				}
				builder.setSmallIcon(R.mipmap.icon2x);
				builder.setAutoCancel(true);
				builder.setContentIntent(pi);
				builder.setDeleteIntent(deletePendingIntent);
				builder.setDefaults(Notification.DEFAULT_ALL);
				builder.setStyle(bigPictureStyle);

				Notification notification = builder.build();
				// Only the collapsed view is replaced on the built notification. The expanded view
				// still comes from builder and its style.
				notification.contentView = customView;
				builder.setContent(customView);
				mNM.notify(num, notification);

			} else {

				NotificationCompat.Builder nb = new NotificationCompat.Builder(MyApplication.getContext(), "notification_simple")
						.setDefaults(Notification.DEFAULT_ALL)
						.setSmallIcon(R.mipmap.icon2x)
						.setAutoCancel(true)
						.setContentIntent(pi)
						.setDeleteIntent(deletePendingIntent)
						.setContent(customView);


				nb.setVisibility(Notification.VISIBILITY_PRIVATE);
				nb.setVibrate(new long[]{100, 200, 300, 400});
				mNM.notify(num, nb.build());
			}
		} catch (Exception e) {
			// Any parse, format or download failure ends here, and no notification is posted for
			// it.
			e.printStackTrace();
			System.gc();
		}
	}

}
