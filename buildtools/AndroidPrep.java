/*
 * Prepares an Android build before compilation, driven by "--key=value" arguments that every step
 * reads from the shared opt map and the base, build and aars paths set in main. main runs the
 * steps in a fixed order: mirror the wanted sources, unpack the main and test AARs and merge their
 * jars into the classes dirs, write the classpath file, then compile resources. The resource step
 * needs the unpacked AAR dirs from the main step. Marker and stamp files (".done",
 * "<kind>.extracted", "aapt.stamp") let a rerun skip work whose inputs have not changed.
 */
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper (JDK only), run by exec-maven-plugin in generate-sources:
 * mirrors the source roots minus the excluded files into BUILD/src-effective, unpacks the AARs (classes into the
 * classes dirs), runs aapt1 once over the app's res, the stand-in resource libraries' res and every AAR's res, writes
 * one R class per library package and Robolectric's test_config.properties, and BUILD/classpath.txt.
 */
public class AndroidPrep {
    static Map<String, String> opt = new HashMap<>();
    static Path base, build, aars;

    public static void main(String[] args) throws Exception {
        // Each argument loses its first two characters and splits at the first '=', so
        // "--basedir=/p" gives key "basedir" and value "/p"; an argument without '=' makes
        // substring throw.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(2, i), a.substring(i + 1)); }
        // Every other method resolves against these three paths, so they must be set before
        // anything else runs.
        base = Paths.get(opt.get("basedir")); build = Paths.get(opt.get("build-dir")); aars = build.resolve("aars");
        Files.createDirectories(aars);
        mirrorSources();
        // Only the main AAR dirs go on to resources; test AAR classes land in test-classes but
        // their res is not compiled.
        List<Path> main = explode(read(aars.resolve("main-aars.txt")), "main", Paths.get(opt.get("classes")));
        explode(read(aars.resolve("test-aars.txt")), "test", Paths.get(opt.get("test-classes")));
        // The classpath is the classes dir, the platform path separator, then the trimmed jar
        // list; readString throws if compile-jars.txt does not exist.
        Files.writeString(build.resolve("classpath.txt"), opt.get("classes") + File.pathSeparator
                + Files.readString(aars.resolve("compile-jars.txt")).trim() + "\n");
        resources(main);
    }

    static List<Path> read(Path list) throws IOException {
        // A missing or blank list file yields an empty list rather than one empty path.
        String s = Files.exists(list) ? Files.readString(list).trim() : "";
        return s.isEmpty() ? List.of() : Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    // ---- sources: BUILD/src-effective/<root>/<path> for every .java/.kt not excluded ----
    static void mirrorSources() throws IOException {
        // Exclusions split on commas or whitespace, and a leading "src/main/java/" (14 characters)
        // is cut so they match the keys built below, e.g. "src/main/java/a/B.java" becomes
        // "a/B.java".
        List<String> ex = Arrays.stream(opt.getOrDefault("exclude", "").split("[,\\s]+"))
                .filter(s -> !s.isEmpty()).map(s -> s.startsWith("src/main/java/") ? s.substring(14) : s)
                .collect(Collectors.toList());
        // Holds each exclusion that matched at least one file, so unmatched ones can be reported
        // at the end.
        Set<String> used = new HashSet<>();
        Path mirror = build.resolve("src-effective");
        // Every mirror path that should exist after this run; any other file in the mirror is
        // deleted below.
        Set<Path> wanted = new HashSet<>();
        int excluded = 0;
        for (String root : opt.get("source-roots").split(",")) {
            Path src = base.resolve(root);
            if (!Files.isDirectory(src)) continue;
            List<Path> files;
            try (Stream<Path> w = Files.walk(src)) { files = w.filter(p -> p.toString().matches(".*\\.(java|kt)")).collect(Collectors.toList()); }
            for (Path f : files) {
                // Backslashes become slashes so keys compare the same on every platform.
                String rel = src.relativize(f).toString().replace('\\', '/');
                // Files under src/main/java are keyed by package path alone, others carry their
                // root, e.g. root "src/test/java" and "a/B.java" give "src/test/java/a/B.java".
                String key = root.equals("src/main/java") ? rel : root + "/" + rel;
                // An exclusion ending in "/" drops a whole directory prefix, any other must equal
                // the key; only the first match is credited.
                String hit = ex.stream().filter(e -> e.endsWith("/") ? key.startsWith(e) : key.equals(e)).findFirst().orElse(null);
                if (hit != null) { used.add(hit); excluded++; continue; }
                Path dst = mirror.resolve(root).resolve(rel);
                wanted.add(dst);
                // the copy is newer than the source, so compilers see it as changed
                if (!Files.exists(dst) || Files.size(dst) != Files.size(f)
                        || Files.getLastModifiedTime(dst).compareTo(Files.getLastModifiedTime(f)) <= 0) {
                    // A copy with the same size and a later time than its source counts as current
                    // and is skipped.
                    Files.createDirectories(dst.getParent());
                    Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Each root gets a mirror directory even when none of its files survived.
        for (String root : opt.get("source-roots").split(",")) Files.createDirectories(mirror.resolve(root));
        int removed = 0;
        try (Stream<Path> w = Files.walk(mirror)) {
            // Removes mirror files whose source was deleted or newly excluded; directories stay.
            for (Path p : w.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(p)) { Files.delete(p); removed++; }
        }
        if (removed > 0) {   // a source left: drop its stale classes (the AAR classes are extracted again)
            // Emptying the classes dirs also removes their "androidx" directory, which makes
            // explode extract the AAR jars again.
            deleteTree(Paths.get(opt.get("classes")));
            deleteTree(Paths.get(opt.get("test-classes")));
        }
        // Exclusions that matched no file are only reported, never an error.
        List<String> stale = ex.stream().filter(e -> !used.contains(e)).collect(Collectors.toList());
        System.out.println("[AndroidPrep] sources: " + wanted.size() + " compiled, " + excluded + " excluded"
                + (stale.isEmpty() ? "" : "; exclusions matching nothing: " + stale));
    }

    // ---- AARs ----
    static List<Path> explode(List<Path> files, String kind, Path classes) throws IOException {
        List<Path> dirs = new ArrayList<>();
        Files.createDirectories(classes);
        // One stamp per kind records the AAR list and classes dir of the last completed
        // extraction.
        Path stamp = aars.resolve(kind + ".extracted");
        String want = files.toString() + classes;
        // Extraction runs when the stamp is missing or differs, or when there are AARs but classes
        // has no "androidx" directory.
        boolean extract = !Files.exists(stamp) || !Files.readString(stamp).equals(want)
                || !files.isEmpty() && !Files.exists(classes.resolve("androidx"));
        for (Path aar : files) {
            // The AAR path is read as .../g/a/v/file.aar, so its unpack dir is named "g_a-v".
            Path v = aar.getParent(), a = v.getParent(), g = a.getParent();
            Path dir = aars.resolve(kind).resolve(g.getFileName() + "_" + a.getFileName() + "-" + v.getFileName());
            dirs.add(dir);
            // ".done" is written only after a full unpack and fix, so an interrupted unpack is
            // wiped and redone.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir, n -> true);
                fixValues(dir.resolve("res"));
                Files.writeString(dir.resolve(".done"), "");
                // A fresh unpack forces jar extraction for this AAR and those after it, and a new
                // stamp.
                extract = true;
            }
            if (extract) {
                // classes.jar and any jars under libs/ all unzip into the one classes dir, with
                // later entries replacing earlier ones of the same name.
                List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
                if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> l = Files.list(dir.resolve("libs"))) { l.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
                // Entries that only describe a single jar (manifest, signature files, module
                // descriptor, versioned copies) are kept out of the merged directory.
                for (Path j : jars) if (Files.exists(j)) unzip(j, classes, n -> !n.endsWith("/") && !n.equals("META-INF/MANIFEST.MF")
                        && !n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/"));
            }
        }
        // The stamp is written only after every AAR was handled without an exception.
        if (extract) Files.writeString(stamp, want);
        return dirs;
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !take.test(e.getName())) continue;
                // Normalizing folds "..", so an entry resolving outside the target dir fails the
                // check below and is skipped.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Copies the bytes of the current entry, which the stream is positioned on.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt2-only syntax in AAR values that aapt1 rejects, rewritten with the same meaning. */
    static void fixValues(Path res) throws IOException {
        // AARs without a res dir need no rewriting.
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> w = Files.walk(res)) {
            // Only XML files directly in a "values" or "values-*" directory are rewritten.
            for (Path f : w.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // The rewrites turn <id name="x"/> into an id item, drop format from android:
                // attrs in either attribute order, and turn a dimen whose value ends in "%" into a
                // dimen item.
                String s = Files.readString(f), t = s
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                        .replaceAll("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                // Files left unchanged are not rewritten.
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    // ---- resources ----
    static void resources(List<Path> aarDirs) throws Exception {
        String pkg = opt.get("package");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
        if (!Files.exists(manifest)) {   // not written yet: a bare manifest lets the rest build
            manifest = aars.resolve("AndroidManifest.xml");
            Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg + "\"/>\n");
        }
        // libraries: package -> res dir and R.txt (null: symbols come from scanning the res dir)
        List<String[]> libs = new ArrayList<>();
        // res-libs is a comma list of dirs under basedir; only those with a manifest count, and
        // their symbols come from scanning because no R.txt is given.
        for (String l : opt.getOrDefault("res-libs", "").split(",")) {
            Path d = base.resolve(l.trim());
            if (!l.isBlank() && Files.exists(d.resolve("AndroidManifest.xml"))) libs.add(new String[]{packageOf(d), d.resolve("res").toString(), null});
        }
        for (Path d : aarDirs) {
            Path rtxt = d.resolve("R.txt");
            // An AAR counts as a library when it has a manifest and either a res dir or a
            // non-empty R.txt.
            boolean hasRes = Files.isDirectory(d.resolve("res")), hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if ((hasRes || hasR) && Files.exists(d.resolve("AndroidManifest.xml")))
                libs.add(new String[]{packageOf(d), d.resolve("res").toString(), hasR ? rtxt.toString() : null});
        }
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        // The app's res comes first, then the res-libs dirs, then the AAR dirs.
        for (String[] l : libs) if (Files.isDirectory(Paths.get(l[1]))) resDirs.add(Paths.get(l[1]));

        Path gen = build.resolve("generated-sources/aapt"), apk = build.resolve("resources.ap_"), assets = aars.resolve("merged-assets");
        Path stamp = aars.resolve("aapt.stamp");
        // The fingerprint covers the manifest, every file in the res dirs and the app assets, plus
        // all options.
        String fp = fingerprint(manifest, resDirs, base.resolve("src/main/assets"), opt.toString());
        // aapt is skipped only when the fingerprint matches and both the resource package and
        // generated dir exist.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fp) && Files.exists(apk) && Files.isDirectory(gen)) {
            System.out.println("[AndroidPrep] resources up to date");
        } else {
            // Assets are rebuilt from scratch: app first, then each AAR, so an AAR file replaces
            // an app file at the same path.
            deleteTree(assets);
            Files.createDirectories(assets);
            copyTree(base.resolve("src/main/assets"), assets);
            for (Path d : aarDirs) copyTree(d.resolve("assets"), assets);
            // aapt1 wants every @id/x declared: declare all that are referenced
            Set<String> ids = new TreeSet<>();
            // Matches both "@id/x" and "@+id/x"; the TreeSet dedups and sorts the names.
            Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
            for (Path r : resDirs) for (Path f : walk(r)) if (f.toString().endsWith(".xml")) {
                Matcher m = idRef.matcher(Files.readString(f)); while (m.find()) ids.add(m.group(1));
            }
            // This generated res dir is passed to aapt last.
            Path synth = aars.resolve("synthetic-ids/res");
            Files.createDirectories(synth.resolve("values"));
            Files.writeString(synth.resolve("values/ids.xml"), "<resources>\n" + ids.stream()
                    .map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
            // Emptied each run so R files or symbols from an earlier run cannot be read back.
            Path tmp = aars.resolve("aapt-gen-tmp");
            deleteTree(tmp);
            Files.createDirectories(tmp.resolve("java"));
            Files.createDirectories(tmp.resolve("symbols"));
            // aapt writes R.java under -J, its R.txt under --output-text-symbols, and the compiled
            // resources to -F, with the R package set by --custom-package.
            List<String> cmd = new ArrayList<>(List.of(opt.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                    "-M", manifest.toString(), "-I", opt.get("framework-res"), "-A", assets.toString(),
                    "-J", tmp.resolve("java").toString(), "--output-text-symbols", tmp.resolve("symbols").toString(),
                    "-F", apk.toString(), "--custom-package", pkg));
            for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
            cmd.add("-S"); cmd.add(synth.toString());
            // The command is saved with line continuations so it can be rerun by hand.
            Files.writeString(aars.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed; command in " + aars.resolve("aapt-command.txt"));

            // the app's R (final ids) and one R per library package, values from aapt's final R.txt
            Map<String, String> fin = new LinkedHashMap<>();   // "type name" -> "javaType|value"
            // An R.txt line has type and value split at the first three spaces, so "int[]
            // styleable Foo { 0x1, 0x2 }" maps "styleable Foo" to "int[]|{ 0x1, 0x2 }".
            for (String line : Files.readAllLines(tmp.resolve("symbols/R.txt"))) {
                String[] s = line.split(" ", 4);
                if (s.length == 4) fin.put(s[1] + " " + s[2], s[0] + "|" + s[3]);
            }
            // Sorted by package; libraries sharing a package merge their symbols into one set.
            Map<String, Set<String>> perPkg = new TreeMap<>();
            for (String[] l : libs) {
                Set<String> syms = perPkg.computeIfAbsent(l[0], k -> new LinkedHashSet<>());
                // With an R.txt only the names are taken from it; every value comes from aapt's
                // final R.txt.
                if (l[2] != null) for (String line : Files.readAllLines(Paths.get(l[2]))) {
                    String[] s = line.split(" ", 4); if (s.length == 4) syms.add(s[1] + " " + s[2]);
                } else syms.addAll(scanSymbols(Paths.get(l[1]), fin));
            }
            // The app's own package is dropped here because its R comes straight from aapt below.
            perPkg.remove(pkg);
            Set<Path> keep = new HashSet<>();
            Path appR = tmp.resolve("java").resolve(pkg.replace('.', '/'));
            // writeIfChanged leaves identical files untouched, and keep records each output so the
            // cleanup below spares it.
            for (Path f : walk(appR)) keep.add(writeIfChanged(gen.resolve(pkg.replace('.', '/')).resolve(f.getFileName()), Files.readString(f)));
            List<String> missing = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : perPkg.entrySet()) {
                Map<String, StringBuilder> byType = new TreeMap<>();
                for (String sym : e.getValue()) {
                    String v = fin.get(sym);
                    // A symbol aapt did not produce is recorded and left out instead of failing
                    // the build.
                    if (v == null) { missing.add(e.getKey() + " " + sym); continue; }
                    String[] ts = sym.split(" "), jv = v.split("\\|", 2);
                    // Symbols group into nested classes by type, e.g. "string app_name" with
                    // "int|0x7f0a0001" gives "public static final int app_name = 0x7f0a0001;" in
                    // class string.
                    byType.computeIfAbsent(ts[0], k -> new StringBuilder()).append("    public static final ").append(jv[0]).append(' ')
                            .append(ts[1]).append(" = ").append(jv[1]).append(";\n");
                }
                StringBuilder sb = new StringBuilder("/* generated by buildtools/AndroidPrep.java from aapt's R.txt */\npackage " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
                byType.forEach((t, b) -> sb.append("  public static final class ").append(t).append(" {\n    private ").append(t).append("() {}\n").append(b).append("  }\n"));
                keep.add(writeIfChanged(gen.resolve(e.getKey().replace('.', '/')).resolve("R.java"), sb.append("}\n").toString()));
            }
            // Written on every aapt run, empty when nothing is missing.
            Files.write(aars.resolve("missing-library-symbols.txt"), missing);
            // R files of packages no longer present are deleted; their directories stay.
            for (Path f : walk(gen)) if (!keep.contains(f)) Files.delete(f);
            // The stamp is written last, so any failure above makes the next run call aapt again.
            Files.writeString(stamp, fp);
            System.out.println("[AndroidPrep] aapt done: R for " + pkg + " and " + perPkg.size() + " library packages");
        }
        // Written even when resources were up to date; writeIfChanged keeps an unchanged file as
        // it is.
        Path cfg = Paths.get(opt.get("test-classes")).resolve("com/android/tools/test_config.properties");
        writeIfChanged(cfg, "# generated by buildtools/AndroidPrep.java\nandroid_merged_manifest=" + manifest.toAbsolutePath()
                + "\nandroid_resource_apk=" + apk.toAbsolutePath() + "\nandroid_merged_assets=" + assets.toAbsolutePath()
                + "\nandroid_custom_package=" + pkg + "\n");
    }

    /** Symbols a res dir defines (for a resource library without R.txt), in aapt's "type name" form. */
    static Set<String> scanSymbols(Path res, Map<String, String> fin) throws IOException {
        Set<String> out = new LinkedHashSet<>();
        // Only "@+id/" declarations count here, not plain references.
        Pattern idRef = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        Pattern entry = Pattern.compile("<(string|color|dimen|bool|integer|style|array|string-array|integer-array|plurals|attr|drawable|fraction|declare-styleable|item)\\b([^>]*)>");
        Pattern attr = Pattern.compile("(\\w+)=\"([^\"]*)\"");
        for (Path f : walk(res)) {
            // The type is the dir name up to its first '-', so "drawable-hdpi" gives "drawable".
            String dir = f.getParent().getFileName().toString(), type = dir.split("-")[0], name = f.getFileName().toString();
            // Non-XML files such as images are treated as empty text.
            String text = name.endsWith(".xml") ? Files.readString(f) : "";
            Matcher m = idRef.matcher(text);
            while (m.find()) out.add("id " + m.group(1).replace('.', '_'));
            // A file outside values defines one symbol named up to its first dot, so
            // "drawable-hdpi/icon.9.png" gives "drawable icon".
            if (!type.equals("values")) { out.add(type + " " + name.replaceAll("\\..*$", "")); continue; }
            String styleable = null;
            // Splitting before each '<' makes every piece start with one tag.
            for (String tag : text.split("(?=<)")) {
                Matcher t = entry.matcher(tag);
                if (tag.startsWith("</declare-styleable")) styleable = null;
                if (!t.lookingAt()) continue;
                Map<String, String> a = new HashMap<>();
                for (Matcher am = attr.matcher(t.group(2)); am.find(); ) a.put(am.group(1), am.group(2));
                String k = t.group(1), n = a.getOrDefault("name", "").replace('.', '_');
                // A self-closing declare-styleable has no attrs, so it opens no styleable.
                if (k.equals("declare-styleable")) { out.add("styleable " + n); if (!t.group(2).endsWith("/")) styleable = n; continue; }
                // An attr inside a styleable adds "styleable Parent_attr" with ':' as '_', e.g.
                // android:text in Foo gives "Foo_android_text"; a namespaced attr stops there, any
                // other also becomes an attr symbol.
                if (k.equals("attr") && styleable != null) { out.add("styleable " + styleable + "_" + n.replace(':', '_')); if (n.contains(":")) continue; }
                if (k.equals("item")) k = a.getOrDefault("type", "");
                // string-array and integer-array both count as "array".
                k = k.endsWith("-array") ? "array" : k;
                // Tags lacking a type or name add nothing.
                if (!k.isEmpty() && !n.isEmpty()) out.add(k + " " + n);
            }
        }
        return out;
    }

    static String packageOf(Path dir) throws IOException {
        // Takes the first package="..." in the manifest; none at all is an error.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (!m.find()) throw new IllegalStateException("no package in " + dir.resolve("AndroidManifest.xml"));
        return m.group(1);
    }

    static String fingerprint(Path manifest, List<Path> dirs, Path assets, String extra) throws Exception {
        // Built from the options, then path, size and modified time of each file, and hashed to
        // SHA-256 hex.
        StringBuilder sb = new StringBuilder(extra);
        List<Path> all = new ArrayList<>(List.of(manifest));
        for (Path d : dirs) all.addAll(walk(d));
        all.addAll(walk(assets));
        for (Path f : all) sb.append(f).append(Files.size(f)).append(Files.getLastModifiedTime(f)).append('\n');
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes()));
    }

    static List<Path> walk(Path d) throws IOException {
        // A missing dir gives an empty list; sorting keeps the order, and so the fingerprint,
        // stable.
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> w = Files.walk(d)) { return w.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static Path writeIfChanged(Path f, String text) throws IOException {
        // The path is returned whether or not it was written, so callers can record it as kept.
        if (!Files.exists(f) || !Files.readString(f).equals(text)) { Files.createDirectories(f.getParent()); Files.writeString(f, text); }
        return f;
    }

    static void copyTree(Path from, Path to) throws IOException {
        for (Path f : walk(from)) {
            // A missing source dir copies nothing, since walk returns an empty list.
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path d) throws IOException {
        // Files are deleted as visited and each directory after its contents.
        if (!Files.exists(d)) return;
        Files.walkFileTree(d, new SimpleFileVisitor<>() {
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            public FileVisitResult postVisitDirectory(Path x, IOException e) throws IOException { Files.delete(x); return FileVisitResult.CONTINUE; }
        });
    }
}
