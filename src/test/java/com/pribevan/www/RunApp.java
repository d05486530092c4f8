package com.pribevan.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Gravity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer;

/**
 * The start of the app as a user runs it here: the shop server's stand-in, the manifest's launcher activity, and
 * the commands of -Dapp.script ("cmd;cmd;...") or -Dapp.scriptFile (one or more per line), printed step by step.
 * <pre>
 * click:ID_NAME | click:TEXT   click a view by id name, or a view showing the text (in the top dialog or pop-up
 *                              if one shows)
 * type:ID_NAME=TEXT            type text into a view
 * item:ID_NAME:N               click item N of a RecyclerView or ListView
 * swipe:ID_NAME:up|down|left|right   drag a finger across the view that way
 * back                         press back (on the top dialog or pop-up if one shows)
 * wait:MS                      let time pass
 * start:CLASS [key=value ...]  start that screen of the manifest by intent as from outside the app, with string
 *                              extras (key:int=N for an int)
 * clip:TEXT                    put the text on the clipboard as another app would, the app leaving and coming back
 * gallery:FILE                 put a picture of this machine into the phone's gallery, as a photo taken is
 * js:METHOD(ARG,...)           call the method of the "android" object of the screen's WebView, as its page would
 * page:TEXT                    tap the button showing the text in a form of the screen's web page: the form is sent
 * shot:NAME                    write target/shots/NAME.png of the screen, dialogs and pop-ups on top, and print its
 *                              texts, and the address and text of its web pages
 * </pre>
 * Screens the app starts are started in turn (resumed before the ones they hide stop, which a dialog-themed screen
 * doesn't); one that finishes is left for the one before. A web page the app loads from the server is fetched. The screen is drawn after each step, as a display draws it. Permission requests are
 * granted, as are the manifest's normal permissions at install; services the app starts or binds run for real. The
 * phone's media store holds the pictures put in by gallery:. Skipped by the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RunApp {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Activity> stopped = new HashSet<>();
    /** The address and HTML of the page each WebView has loaded, as fetched from the server. */
    private final Map<WebView, String[]> pages = new HashMap<>();
    private ShadowActivity.PermissionsRequest answered;
    private int toasts;

    private ShopServer server;

    /** The manifest's permissions of protection level normal, which Android grants at install. */
    private static final List<String> NORMAL_PERMISSIONS = Arrays.asList("android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE");

    @Test
    public void run() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        server = TestApp.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if (NORMAL_PERMISSIONS.contains(permission)) {
                    shadowOf(app).grantPermissions(permission);
                }
            }
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            // as on a phone, its shared storage is mounted
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("== launch " + launch.getComponent().getShortClassName());
            open(launch);
            follow();
            for (String command : script()) {
                if (stack.isEmpty()) {
                    System.out.println("== the app is closed");
                    break;
                }
                System.out.println("== " + command);
                step(command);
                follow();
            }
        } finally {
            TestApp.stopServer(server);
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    private static List<String> script() throws Exception {
        String text = System.getProperty("app.script", "");
        String file = System.getProperty("app.scriptFile");
        if (file != null) {
            text += ";" + new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace('\n', ';');
        }
        List<String> commands = new ArrayList<>();
        for (String c : text.split(";")) {
            if (!c.trim().isEmpty()) {
                commands.add(c.trim());
            }
        }
        return commands;
    }

    private void step(String command) throws Exception {
        String arg = command.contains(":") ? command.substring(command.indexOf(':') + 1) : "";
        if (command.startsWith("click:")) {
            View view = find(arg);
            check(view != null, "nothing to click: " + arg);
            if (view.getGlobalVisibleRect(new Rect())) {
                tap(view);
            } else {
                // not on screen (below the fold): clicked as if scrolled to
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            }
        } else if (command.startsWith("type:")) {
            View view = find(arg.substring(0, arg.indexOf('=')));
            check(view instanceof TextView, "no text field: " + arg);
            String text = arg.substring(arg.indexOf('=') + 1);
            // @sms:PHONE types the code the server texted to that phone
            ((TextView) view).setText(text.startsWith("@sms:") ? server.state().smsCode(text.substring(5)) : text);
        } else if (command.startsWith("item:")) {
            int n = Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1));
            View list = find(arg.substring(0, arg.lastIndexOf(':')));
            if (list instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list;
                rv.scrollToPosition(n);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
                check(holder != null, "no item " + n);
                holder.itemView.performClick();
            } else {
                check(list instanceof AdapterView, "no list: " + arg);
                AdapterView<?> av = (AdapterView<?>) list;
                av.performItemClick(av.getChildAt(n - av.getFirstVisiblePosition()), n, av.getItemIdAtPosition(n));
            }
        } else if (command.startsWith("swipe:")) {
            View view = find(arg.substring(0, arg.lastIndexOf(':')));
            check(view != null, "nothing to swipe: " + arg);
            swipe(view, arg.substring(arg.lastIndexOf(':') + 1));
        } else if (command.equals("back")) {
            View window = topWindow();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (window != null) {
                    window.dispatchKeyEvent(key);
                } else {
                    top().dispatchKeyEvent(key);
                }
            }
        } else if (command.startsWith("wait:")) {
            // the clock of the app's timers and the wall clock both move on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
            TestApp.settle(Long.parseLong(arg));
        } else if (command.startsWith("start:")) {
            start(arg.trim().split("\\s+(?=\\S+=)"));
        } else if (command.startsWith("clip:")) {
            // the app goes to the background, another app copies the text, the app comes back
            stack.get(stack.size() - 1).pause();
            for (int i = base(); i < stack.size(); i++) {
                stop(stack.get(i));
            }
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, arg));
            comeBack();
        } else if (command.startsWith("gallery:")) {
            gallery(new File(arg));
        } else if (command.startsWith("page:")) {
            send(arg);
        } else if (command.startsWith("js:")) {
            js(arg.substring(0, arg.indexOf('(')), arg.substring(arg.indexOf('(') + 1, arg.lastIndexOf(')')));
        } else if (command.startsWith("shot:")) {
            shot(arg);
        } else {
            throw new IllegalArgumentException("unknown command: " + command);
        }
    }

    /** A finger's tap on the middle of the view, given to its window as Android would. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A finger's drag across the middle of the view's part on screen, from near one edge to near the other. */
    private static void swipe(View view, String direction) {
        float dx = direction.equals("left") ? -0.6f : direction.equals("right") ? 0.6f : 0;
        float dy = direction.equals("up") ? -0.6f : direction.equals("down") ? 0.6f : 0;
        check(dx != 0 || dy != 0, "no direction: " + direction);
        Rect shown = new Rect();
        check(view.getGlobalVisibleRect(shown), "not on screen: " + view);
        float x = shown.exactCenterX() - dx * shown.width() / 2;
        float y = shown.exactCenterY() - dy * shown.height() / 2;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    x + dx * shown.width() * i / 10, y + dy * shown.height() * i / 10, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Starts the screen of the manifest named by words[0] with the extras key=value (key:int=N) of the others. */
    private void start(String[] words) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        Intent intent = null;
        for (ActivityInfo screen : info.activities) {
            if (screen.name.equals(words[0]) || screen.name.endsWith("." + words[0])) {
                intent = new Intent().setClassName(app, screen.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        check(intent != null, "no screen in the manifest: " + words[0]);
        for (int i = 1; i < words.length; i++) {
            String key = words[i].substring(0, words[i].indexOf('='));
            String value = words[i].substring(words[i].indexOf('=') + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        open(intent);
    }

    /** Copies the picture into the phone's camera folder and enters it in the media store, as a camera app does. */
    private static void gallery(File picture) throws Exception {
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), size);
        check(size.outMimeType != null, "no picture: " + picture);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        File copy = new File(folder, picture.getName());
        Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        long now = System.currentTimeMillis();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, copy.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, copy.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, size.outMimeType);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put(MediaStore.MediaColumns.WIDTH, size.outWidth);
        row.put(MediaStore.MediaColumns.HEIGHT, size.outHeight);
        row.put(MediaStore.MediaColumns.SIZE, copy.length());
        row.put(MediaStore.MediaColumns.DURATION, 0);
        row.put(MediaStore.MediaColumns.ORIENTATION, 0);
        row.put(MediaStore.MediaColumns.BUCKET_ID, folder.getPath().toLowerCase().hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
        row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_TAKEN, now);
        Uri entered = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), row);
        System.out.println("   in the gallery: " + entered + " " + copy);
    }

    /**
     * The phone's media store as the app's gallery reads it: a table of the files entered, queried with the asker's
     * columns, selection, order and limit under any of its addresses but that of thumbnails (none are made), and the
     * file of a row opened by its id.
     */
    public static class Gallery extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " media_type INTEGER, width INTEGER, height INTEGER, _size INTEGER, duration INTEGER,"
                    + " orientation INTEGER, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER,"
                    + " date_modified INTEGER, datetaken INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            if (args == null) {
                return query(uri, projection, null, null, null);
            }
            String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                    args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return select(uri, projection, selection, args, sort, null);
        }

        private Cursor select(Uri uri, String[] projection, String selection, String[] args, String sort, String limit) {
            if (uri.getPathSegments().contains("thumbnails")) {
                return new MatrixCursor(projection == null ? new String[]{MediaStore.MediaColumns._ID} : projection);
            }
            return db.rawQuery("SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM files"
                    + (selection == null ? "" : " WHERE (" + selection + ")") + (sort == null ? "" : " ORDER BY " + sort)
                    + (limit == null ? "" : " LIMIT " + limit), args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor row = db.rawQuery("SELECT _data FROM files WHERE _id = ?", new String[]{uri.getLastPathSegment()})) {
                if (!row.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor row = db.rawQuery("SELECT mime_type FROM files WHERE _id = ?", new String[]{uri.getLastPathSegment()})) {
                return row.moveToFirst() ? row.getString(0) : null;
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** Calls the method of the screen's web page bridge on a thread of its own with a Looper, as WebView does. */
    private void js(String name, String list) throws Exception {
        WebView web = webView(top().getWindow().getDecorView());
        final Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface("android");
        check(bridge != null, "no web page with an \"android\" object");
        final Object[] args = list.trim().isEmpty() ? new Object[0] : list.split(",");
        for (int i = 0; i < args.length; i++) {
            args[i] = ((String) args[i]).trim().replaceAll("^['\"]|['\"]$", "");
        }
        Method found = null;
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                found = method;
            }
        }
        check(found != null, "the page's object has no " + name + " of " + args.length + " arguments");
        final Method method = found;
        method.setAccessible(true);
        final Throwable[] failed = new Throwable[1];
        Thread thread = new Thread("JavaBridge") {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    method.invoke(bridge, args);
                } catch (InvocationTargetException e) {
                    failed[0] = e.getCause();
                } catch (Exception e) {
                    failed[0] = e;
                }
            }
        };
        thread.start();
        thread.join();
        if (failed[0] != null) {
            // WebView hands the page an error and goes on
            System.out.println("   page gets the error \"Java exception was raised during method invocation\": " + failed[0]);
        }
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fetches from this machine's server each page that a WebView under the view has newly loaded, as WebView does. */
    private void load(View view) throws Exception {
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            String[] page = pages.get(view);
            if (url != null && url.startsWith(server.url()) && (page == null || !url.equals(page[0]))) {
                pages.put((WebView) view, new String[]{url, fetch("GET", url)});
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            load(((ViewGroup) view).getChildAt(i));
        }
    }

    /** A tap on the button showing the text in a form of the screen's page: the form is sent, its answer shows. */
    private void send(String button) throws Exception {
        WebView web = webView(top().getWindow().getDecorView());
        String[] page = web == null ? null : pages.get(web);
        check(page != null, "no page on screen");
        Matcher form = Pattern.compile("(?is)<form([^>]*)>(.*?)</form>").matcher(page[1]);
        while (form.find()) {
            if (text(form.group(2)).contains(button)) {
                Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(form.group(1));
                String to = action.find() ? action.group(1).replace("&amp;", "&") : "";
                to = to.startsWith("?") ? page[0].replaceFirst("[?#].*", "") + to : URI.create(page[0]).resolve(to).toString();
                System.out.println("   page sends its form to " + to);
                pages.put(web, new String[]{page[0], fetch(form.group(1).toLowerCase().contains("post") ? "POST" : "GET", to)});
                return;
            }
        }
        throw new AssertionError("no form with " + button + " on the page");
    }

    private static String fetch(String method, String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            connection.getOutputStream().close();
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The text a page shows, a line for each piece between its tags. */
    private static String text(String html) {
        String text = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", "").replaceAll("<[^>]*>", "\n")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
        StringBuilder out = new StringBuilder();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                out.append(line.trim()).append('\n');
            }
        }
        return out.toString();
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new AssertionError(message);
        }
    }

    /**
     * The view with that id name, else the one showing that text: in the top dialog or pop-up first, on screen first
     * (pages of a pager beside the current one are not), else anywhere shown.
     */
    private View find(String what) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(what, "id", "com.pribevan.www");
        List<View> roots = new ArrayList<>();
        if (topWindow() != null) {
            roots.add(topWindow());
        }
        roots.add(top().getWindow().getDecorView());
        for (boolean onScreen : new boolean[]{true, false}) {
            for (View root : roots) {
                View found = find(root, id, what, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, int id, String text, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        boolean match = id != 0 ? view.getId() == id
                : view instanceof TextView && text.equals(((TextView) view).getText().toString().trim());
        if (match && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text, onScreen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The window of the last shown dialog or pop-up still showing over the top screen. */
    private View topWindow() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /**
     * The windows showing over the top screen (those of screens beneath are hidden): its dialogs in the order shown,
     * then its pop-up.
     */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && isTop(dialog.getContext())) {
                shown.add(dialog.getWindow().getDecorView());
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && isTop(popup.getContentView().getContext())) {
            shown.add(popup.getContentView().getRootView());
        }
        return shown;
    }

    private boolean isTop(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !stack.isEmpty() && context == top();
    }

    private static boolean isPopup(View window) {
        return window.getClass().getName().startsWith(PopupWindow.class.getName());
    }

    /** Lets answers arrive, then does what Android would with what the app asked for, until nothing is left. */
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            // the app's clock moves on as a user's would between taps; answers in flight arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            TestApp.settle(300);
            // the display draws the screen each frame, which moves on what animates in drawing (a pager's turn)
            screen(new StringBuilder());
            screen(new StringBuilder());
            load(top().getWindow().getDecorView());
            changed = false;
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                System.out.println("   permissions asked, granted: " + Arrays.toString(asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length];
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                changed = true;
            }
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; changed = true) {
                System.out.println("   service started: " + service.getComponent().getShortClassName());
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                // the system's permission dialog is answered above
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    open(next);
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    System.out.println("   finished: " + gone.get().getClass().getSimpleName());
                    if (wasTop && !stack.isEmpty()) {
                        // as Android: the finished screen pauses, the one beneath comes back, then the first stops
                        gone.pause();
                        ActivityController<? extends Activity> beneath = stack.get(stack.size() - 1);
                        for (int j = base(); j < stack.size(); j++) {
                            restart(stack.get(j));
                        }
                        try {
                            // a screen started for a result hands it to the one beneath
                            shadowOf(beneath.get()).receiveResult(gone.get().getIntent(),
                                    shadowOf(gone.get()).getResultCode(), shadowOf(gone.get()).getResultIntent());
                        } catch (RuntimeException notStartedForResult) {
                            // started with startActivity: no result to hand on
                        }
                        beneath.resume();
                    }
                    gone.close();
                    stopped.remove(gone.get());
                    changed = true;
                }
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("   now: " + (stack.isEmpty() ? "(closed)" : top().getClass().getSimpleName())
                + (topWindow() == null ? "" : isPopup(topWindow()) ? " + pop-up" : " + dialog"));
    }

    /** Starts the screen the intent names, on top of the others, as Android would. */
    private void open(Intent intent) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals("com.pribevan.www")) {
            System.out.println("   leaves the app: " + intent);
            return;
        }
        String name = info.activityInfo.name;
        boolean singleTask = info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = 0; singleTask && i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(name)) {
                System.out.println("   back to: " + name.substring(name.lastIndexOf('.') + 1));
                // as Android: the top pauses, the screen asked for comes back, then those above it go
                stack.get(stack.size() - 1).pause();
                List<ActivityController<? extends Activity>> above = new ArrayList<>(stack.subList(i + 1, stack.size()));
                stack.removeAll(above);
                stack.get(i).newIntent(intent);
                comeBack();
                for (ActivityController<? extends Activity> gone : above) {
                    gone.close();
                }
                return;
            }
        }
        System.out.println("   started: " + name.substring(name.lastIndexOf('.') + 1));
        // as Android: the screen beneath pauses, the new one is created, started and resumed, then those it hides
        // stop (none, when the beneath shows through it)
        int shown = base();
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), intent).setup();
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
        stack.add(controller);
        for (int i = shown; !seeThrough(controller.get()) && i < stack.size() - 1; i++) {
            if (!stack.get(i).get().isFinishing()) {
                stop(stack.get(i));
            }
        }
    }

    /** Whether the screen's window lets the one beneath show: a dialog-themed or translucent screen. */
    private static boolean seeThrough(Activity screen) {
        TypedArray theme = screen.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean through = theme.getBoolean(0, false) || theme.getBoolean(1, false);
        theme.recycle();
        return through;
    }

    /** The lowest screen on view: the top one, and those beneath it that show through the ones above. */
    private int base() {
        int i = Math.max(stack.size() - 1, 0);
        while (i > 0 && seeThrough(stack.get(i).get())) {
            i--;
        }
        return i;
    }

    private void stop(ActivityController<? extends Activity> screen) {
        if (stopped.add(screen.get())) {
            screen.stop();
        }
    }

    private void restart(ActivityController<? extends Activity> screen) {
        if (stopped.remove(screen.get())) {
            screen.restart();
        }
    }

    /** The screens on view start again from the lowest, and the top one is resumed. */
    private void comeBack() {
        for (int i = base(); i < stack.size(); i++) {
            restart(stack.get(i));
        }
        stack.get(stack.size() - 1).resume();
    }

    /** The texts on screen (not those of pages beside the current one) and the addresses of its web pages. */
    private void shown(View view, StringBuilder out) {
        // a WebView has no size here: it shows where its parent does
        if (view.getVisibility() != View.VISIBLE || !(view instanceof WebView || view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView) {
            out.append("[web page ").append(((WebView) view).getUrl()).append("]\n");
            if (pages.containsKey(view)) {
                out.append(text(pages.get(view)[1]));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Draws the top screen with the dialogs and pop-up showing over it into target/shots/NAME.png, prints its texts. */
    private void shot(String name) throws Exception {
        StringBuilder texts = new StringBuilder();
        Bitmap bitmap = screen(texts);
        File file = new File("target/shots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   wrote " + file + ", texts:\n      " + texts.toString().trim().replace("\n", "\n      "));
    }

    /**
     * The top screen drawn over those that show through it, with the windows over it, placed and dimmed as Android
     * does; the texts of the top screen and its windows into texts.
     */
    private Bitmap screen(StringBuilder texts) {
        View lowest = stack.get(base()).get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(lowest.getWidth(), 1), Math.max(lowest.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = base(); i < stack.size(); i++) {
            Window window = stack.get(i).get().getWindow();
            draw(canvas, window.getDecorView(), window.getAttributes(), i > base());
        }
        // a screen made see-through (as behind some pop-ups) shows the black beneath it
        canvas.drawColor(Color.argb((int) (255 * (1 - top().getWindow().getAttributes().alpha)), 0, 0, 0));
        shown(top().getWindow().getDecorView(), texts);
        for (View window : windows()) {
            draw(canvas, window, (WindowManager.LayoutParams) window.getLayoutParams(), true);
            texts.append(isPopup(window) ? "-- pop-up --\n" : "-- dialog --\n");
            shown(window, texts);
        }
        return bitmap;
    }

    /** Draws a window onto the screen beneath, dimming that first if it asks, at its gravity and offset. */
    private static void draw(Canvas canvas, View window, WindowManager.LayoutParams params, boolean placed) {
        // drawables that animate a change of state (a check box's tick) show its end: their animation isn't drawn here
        window.jumpDrawablesToCurrentState();
        if (!placed) {
            window.draw(canvas);
            return;
        }
        if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
        }
        int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int y = vertical == Gravity.BOTTOM ? canvas.getHeight() - window.getHeight() - params.y
                : vertical == Gravity.TOP ? params.y : (canvas.getHeight() - window.getHeight()) / 2 + params.y;
        int x = horizontal == Gravity.RIGHT ? canvas.getWidth() - window.getWidth() - params.x
                : horizontal == Gravity.LEFT ? params.x : (canvas.getWidth() - window.getWidth()) / 2 + params.x;
        canvas.save();
        canvas.translate(x, y);
        window.draw(canvas);
        canvas.restore();
    }
}
