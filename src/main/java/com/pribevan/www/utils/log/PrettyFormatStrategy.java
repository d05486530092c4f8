/*
 * Frames each message between top and bottom border lines and sends every line to a LogStrategy,
 * which is logcat unless the builder supplies one. Text is split at the platform line separator,
 * then cut into chunks that fit a byte budget without splitting a character.
 */
package com.pribevan.www.utils.log;

/**
 * Writes each message as a framed block, split in chunks that logcat takes whole, to a LogStrategy.
 */
public class PrettyFormatStrategy implements FormatStrategy {

    /**
     * Budget in UTF-8 bytes per logged line, as counted by chunkEnd.
     */
    private static final int CHUNK_SIZE = 4000;
    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";
    private static final String LEFT = "│ ";

    private final LogStrategy logStrategy;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        logStrategy = builder.logStrategy == null ? new LogcatLogStrategy() : builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // With tag "PRETTY_LOGGER" and one-time tag "Net" the result is "PRETTY_LOGGER-Net"; null
        // or the same tag keeps the base tag.
        String fullTag = onceOnlyTag == null || onceOnlyTag.equals(tag) ? tag : tag + "-" + onceOnlyTag;
        logStrategy.log(priority, fullTag, TOP);
        for (String line : message.split(System.getProperty("line.separator"))) {
            // The end < 0 test forces one pass, so an empty line still prints as a bare border.
            for (int i = 0, end = -1; i < line.length() || end < 0; i = end) {
                end = chunkEnd(line, i);
                logStrategy.log(priority, fullTag, LEFT + line.substring(i, end));
            }
        }
        logStrategy.log(priority, fullTag, BOTTOM);
    }

    private static int chunkEnd(String line, int start) {
        int bytes = 0;
        int end = start;
        while (end < line.length()) {
            int cp = line.codePointAt(end);
            // UTF-8 length of the code point; advancing by charCount keeps surrogate pairs
            // together.
            int len = cp < 0x80 ? 1 : cp < 0x800 ? 2 : cp < 0x10000 ? 3 : 4;
            if (bytes + len > CHUNK_SIZE) {
                break;
            }
            bytes += len;
            end += Character.charCount(cp);
        }
        return end;
    }

    public static class Builder {
        private LogStrategy logStrategy;
        private String tag = "PRETTY_LOGGER";

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
