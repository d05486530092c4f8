package com.pribevan.www.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pribevan.www.R;

/**
 * 常用工具: confirm dialogs, the clipboard and argument checks.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Fails fast with a NullPointerException when the object is null.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * 确认对话框 (clear the search history). See {@link #addClearDialog}.
     */
    public static Dialog addDialog(Context context, int layoutId, int messageId, int confirmId,
                                   View.OnClickListener confirmListener) {
        return createConfirmDialog(context, layoutId, messageId, confirmId, confirmListener);
    }

    /**
     * 确认对话框 (clear cache, collections or footprints, log out, unregister). The layout has
     * the message R.id.tv_content, the cancel button R.id.tvw_dialog_cancel and the confirm
     * button R.id.tvw_dialog_determine. Cancel closes the dialog; confirm calls the listener,
     * which closes the dialog itself. The dialog is only built here; the caller shows it.
     */
    public static Dialog addClearDialog(Context context, int layoutId, int messageId, int confirmId,
                                        View.OnClickListener confirmListener) {
        return createConfirmDialog(context, layoutId, messageId, confirmId, confirmListener);
    }

    private static Dialog createConfirmDialog(Context context, int layoutId, int messageId, int confirmId,
                                              View.OnClickListener confirmListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, layoutId, null);
        dialog.setContentView(view);
        TextView message = view.findViewById(R.id.tv_content);
        TextView cancel = view.findViewById(R.id.tvw_dialog_cancel);
        TextView confirm = view.findViewById(R.id.tvw_dialog_determine);
        if (message != null) {
            message.setText(messageId);
        }
        if (confirm != null) {
            confirm.setText(confirmId);
            confirm.setOnClickListener(confirmListener);
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The layout draws its own (rounded) background; the dialog is 80% of the screen wide.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 粘贴: the text of the clipboard's first item, or "" when the clipboard is empty.
     */
    public static String paste(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * 清空剪贴板, so a handled link or code is not picked up again.
     */
    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
