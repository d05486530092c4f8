// Build step run by Maven at generate-sources (see pom.xml): puts the classes of the AARs that Maven resolved
// into target/classes (test-only AARs into target/test-classes), rewrites the old support-library names in
// the AARs built on it (SmartRefreshLayout) to AndroidX, compiles the app's resources with every AAR's by
// Debian's aapt into R and target/resources.ap_, and writes each library's R from its R.txt with the final ids.
// Arguments: project dir, build dir, framework-res.apk.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class PrepareResources {

    /** Old support-library names used by the AARs built on it, and their AndroidX names. */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws Exception {
        // Arguments in order: the project dir holding src/main, the build dir where every output
        // below goes, and the framework-res.apk path handed to aapt with -I.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String frameworkRes = args[2];
        List<Path> mainAars = aars(target.resolve("aars-main.txt"));
        List<Path> testAars = aars(target.resolve("aars-test.txt"));
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> libraryRTxt = new LinkedHashMap<>();
        // Only main AARs feed resources and library R classes; each library's res dir and R.txt
        // are taken from its unpacked copy under target/aars.
        for (Path aar : mainAars) {
            Path dir = unpack(aar, target, target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (java.util.stream.Stream<Path> entries = Files.list(res)) {
                    // An empty res dir is not passed to aapt; only a dir with at least one entry
                    // becomes an -S argument.
                    if (entries.findAny().isPresent()) resDirs.add(res);
                }
            }
            Path rTxt = dir.resolve("R.txt");
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                // Libraries that declare the same manifest package have their R.txt files merged
                // into one R class for that package.
                libraryRTxt.computeIfAbsent(manifestPackage(dir.resolve("AndroidManifest.xml")), k -> new ArrayList<>()).add(rTxt);
            }
        }
        // Test AARs only supply classes to target/test-classes; their resources and R.txt are
        // ignored.
        for (Path aar : testAars) unpack(aar, target, target.resolve("test-classes"));

        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m writes R.java under package dirs inside gen, and --auto-add-overlay lets the later -S
        // dirs add resources the app's own res does not declare.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        // The app's res goes first, so with aapt's left-to-right precedence its resources win over
        // a library's of the same name.
        cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> finalIds = new HashMap<>();
        // Each line reads like "int string app_name 0x7f0b0001"; a styleable array reads "int[]
        // styleable Foo { 0x..., ... }", and the limit of 4 keeps the whole brace list as the
        // value, keyed here by "type name".
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) finalIds.put(f[1] + " " + f[2], f[3]);
        }
        for (Map.Entry<String, List<Path>> lib : libraryRTxt.entrySet()) {
            // This package's R is the one aapt already wrote into gen, so a library sharing it is
            // not written a second time.
            if (lib.getKey().equals("com.pribevan.www")) continue;
            writeLibraryR(lib.getKey(), lib.getValue(), finalIds, gen);
        }
    }

    static List<Path> aars(Path list) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(list)) return out;
        // The list file holds one line of paths joined by the platform path separator; entries not
        // ending in .aar are dropped, and a missing file yields no AARs.
        for (String s : Files.readString(list).trim().split(File.pathSeparator)) {
            if (s.endsWith(".aar")) out.add(Paths.get(s));
        }
        return out;
    }

    /** Unzips an AAR once and copies the classes of its classes.jar and libs/*.jar into classesDir. */
    static Path unpack(Path aar, Path target, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(name);
        // The stamp is named per classes dir, so an AAR needed by both main and test is copied
        // into each; it is created only after every jar is copied, so an interrupted run repeats
        // the whole step.
        Path stamp = dir.resolve(".done-" + classesDir.getFileName());
        if (Files.exists(stamp)) return dir;
        // The AAR itself is extracted without rewriting; only class files inside its jars are
        // jetified.
        unzip(Files.newInputStream(aar), dir, e -> true, false);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                ds.forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // module-info.class and META-INF entries are left out of the shared classes dir.
            unzip(Files.newInputStream(jar), classesDir, e -> !e.equals("module-info.class")
                    && !e.startsWith("META-INF/") && !e.endsWith("/module-info.class"), true);
        }
        Files.createFile(stamp);
        return dir;
    }

    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> keep, boolean jetify) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // An entry whose normalized name lands outside dir is skipped rather than written.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // On a ZipInputStream this reads only the current entry's bytes.
                byte[] bytes = zip.readAllBytes();
                if (jetify && e.getName().endsWith(".class")) bytes = jetify(bytes);
                Files.write(out, bytes);
            }
        }
    }

    /** Rewrites the support-library names in a class file's constant pool (its UTF-8 entries). */
    static byte[] jetify(byte[] cls) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this is a plain byte search; a class without
        // the prefix comes back unchanged and is never parsed.
        if (!new String(cls, StandardCharsets.ISO_8859_1).contains("android/support/")) return cls;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Magic number, then the minor and major version, copied as they are.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is one more than the entries, which are indexed from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same two-byte length and modified UTF-8 that a
                    // class file's Utf8 entries use, so a rewritten entry may change length
                    // without further fixing.
                    String s = in.readUTF();
                    // The pairs apply in order, so specific names must precede their prefix:
                    // "Landroid/support/v4/view/ViewPager;" becomes
                    // "Landroidx/viewpager/widget/ViewPager;", whereas the general
                    // "android/support/v4/view/" entry listed first would have made it
                    // "androidx/core/view/ViewPager".
                    for (String[] m : JETIFY) s = s.replace(m[0], m[1]);
                    out.writeUTF(s);
                    break;
                }
                // Tags with a four-byte payload: Integer, Float, Fieldref, Methodref,
                // InterfaceMethodref, NameAndType, Dynamic and InvokeDynamic.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and Double take two pool slots, so the index skips the unused one.
                    i++;
                    break;
                // Tags with a two-byte index: Class, String, MethodType, Module and Package.
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                // MethodHandle: a reference-kind byte and then a two-byte index.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // After an unknown tag the remaining bytes cannot be walked, so the class is
                    // not written.
                    throw new IOException("constant pool tag " + tag);
            }
        }
        // The rest of the class refers to the pool only by index, and the indices are unchanged,
        // so it is copied byte for byte.
        in.transferTo(out);
        out.flush();
        return buf.toByteArray();
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." attribute found by a regex over the raw text; the XML is
        // not parsed.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /** Writes a library's R with the app's final ids for the resources named in the library's R.txt. */
    static void writeLibraryR(String pkg, List<Path> rTxts, Map<String, String> finalIds, Path gen) throws IOException {
        // TreeMap and TreeSet sort the types and names and drop duplicates coming from several
        // R.txt files.
        Map<String, Set<String>> byType = new TreeMap<>();
        for (Path rTxt : rTxts) {
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                // Entries are stored as "javaType name", for example "int[] Foo" for a styleable
                // array, and split back below.
                byType.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[0] + " " + f[2]);
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Set<String>> type : byType.entrySet()) {
            sb.append("    public static final class ").append(type.getKey()).append(" {\n");
            for (String entry : type.getValue()) {
                String[] f = entry.split(" ");
                String value = finalIds.get(type.getKey() + " " + f[1]);
                // A name absent from the app's symbols gets no field.
                if (value == null) continue;
                sb.append("        public static final ").append(f[0]).append(' ').append(f[1]).append(" = ")
                        .append(value).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        // The package's dots become dirs under gen, next to the R that aapt wrote.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }
}
