/*
 * Decides whether to log from the app's dev mode and passes each message to a FormatStrategy. The
 * default constructor builds that strategy from PrettyFormatStrategy's builder with no options
 * set.
 */
package com.pribevan.www.utils.log;

import com.pribevan.www.utils.DevModeEnum;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ReleaseController;

public class AndroidLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter() {
        formatStrategy = PrettyFormatStrategy.newBuilder().build();
    }

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = EmptyUtil.checkNotNull(formatStrategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Priority and tag are ignored: logging is allowed whenever the dev mode is anything other
        // than RELEASE.
        return !(ReleaseController.getDefault().getDevMode() == DevModeEnum.RELEASE);
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
