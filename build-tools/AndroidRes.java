import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Build step run by Maven (exec-maven-plugin runs `java AndroidRes.java ...`; JDK 11+ runs a single
 * source file without a compile step). Needs Debian's aapt (v1) on the PATH.
 *  1. copies the res/ folder of every unpacked AAR under --aar-dir (and the app's --res dirs),
 *     rewriting the aapt2-only constructs that aapt v1 rejects; all rewrites keep the meaning:
 *       - {@code <macro name="m">V</macro>}  -> dropped, every {@code @macro/m} replaced by V (recursively)
 *       - {@code <id name="x"/>}             -> {@code <item type="id" name="x"/>}
 *       - {@code <attr name="android:x" format="..."/>} -> format removed (aapt v1: "has already been defined")
 *       - {@code <dimen name="x">30%</dimen>} -> {@code <item name="x" type="dimen" format="fraction">30%</item>}
 *       - {@code "@id/x"} outside values/ -> {@code "@+id/x"} (aapt v1 rejects forward references)
 *  2. runs `aapt package` once over app res + all library res (app first = wins), generating R.java
 *     for the app's custom package, the extra app packages and every library package that has
 *     symbols (package read from each AAR's AndroidManifest.xml), plus the resource APK
 *     (resources.arsc + compiled XML + manifest + assets) that Robolectric loads.
 *  3. trims the generated R.java files: comments dropped; a library package keeps only the fields
 *     named in its AAR's R.txt (what its classes reference), app packages keep everything.
 *
 * Options: --aar-dir D --manifest F --res D (repeatable, first wins) [--assets D] --framework F
 *          --custom-package P [--extra-packages a:b:c] --work D --gen D --apk F [--aapt PATH]
 *          [--order F: artifact dir names, one a line, first = highest -S priority; default alphabetical]
 */
public class AndroidRes {
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_DEF_EMPTY = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*/>\\s*");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([^\"]+)\"([^>]*)>");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern FWD_ID_REF = Pattern.compile("\"@id/");
    static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        Map<String, List<String>> o = parse(args);
        Path aarDir = Paths.get(one(o, "aar-dir"));
        Path work = Paths.get(one(o, "work"));
        Path gen = Paths.get(one(o, "gen"));
        Path apk = Paths.get(one(o, "apk"));
        String aapt = o.containsKey("aapt") ? one(o, "aapt") : "aapt";

        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        // Library order for -S: a library that depends on others must come first so that its
        // overrides win ("first match wins"). Optional file --order lists artifactIds, first = highest.
        if (o.containsKey("order")) {
            List<String> order = Files.readAllLines(Paths.get(one(o, "order")));
            aars.sort(Comparator.comparingInt(p -> {
                int i = order.indexOf(p.getFileName().toString());
                return i < 0 ? Integer.MAX_VALUE : i;
            }));
        }

        // pass 1: collect macros of all libraries and of the app's res dirs
        Map<String, String> macros = new HashMap<>();
        List<Path> macroRoots = new ArrayList<>();
        for (Path aar : aars) macroRoots.add(aar.resolve("res"));
        for (String r : o.getOrDefault("res", List.of())) macroRoots.add(Paths.get(r));
        for (Path res : macroRoots) {
            if (!Files.isDirectory(res)) continue;
            for (Path f : xmlFiles(res)) {
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                String t = Files.readString(f, StandardCharsets.UTF_8);
                Matcher m = MACRO_DEF.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        // pass 2: rewrite into work/<aar>/res
        deleteTree(work);
        List<Path> libRes = new ArrayList<>();
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        Map<String, Set<String>> librarySymbols = new HashMap<>();   // package -> "type/name" from R.txt
        int rewritten = 0;
        for (Path aar : aars) {
            Path man = aar.resolve("AndroidManifest.xml");
            if (Files.exists(man)) {
                Matcher m = PACKAGE.matcher(Files.readString(man, StandardCharsets.UTF_8));
                Path rtxt = aar.resolve("R.txt");
                if (m.find() && Files.exists(rtxt)) {
                    // R.txt lists every R field the library's classes use (checked for this set);
                    // a library without symbols gets no R class at all
                    Set<String> syms = librarySymbols.computeIfAbsent(m.group(1), x -> new HashSet<>());
                    for (String line : Files.readAllLines(rtxt)) {
                        String[] f = line.trim().split("\\s+");
                        if (f.length >= 3) syms.add(f[1] + "/" + f[2]);
                    }
                    if (!syms.isEmpty()) packages.add(m.group(1));
                }
            }
            Path res = aar.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path dst = work.resolve(aar.getFileName()).resolve("res");
            rewritten += copyTree(res, dst, macros);
            libRes.add(dst);
        }
        // the app's own res dirs get the same treatment (so aapt2-style XML works), first = highest priority
        List<Path> appRes = new ArrayList<>();
        int k = 0;
        for (String r : o.getOrDefault("res", List.of())) {
            Path res = Paths.get(r);
            if (!Files.isDirectory(res)) continue;
            Path dst = work.resolve("app-res-" + (k++)).resolve("res");
            rewritten += copyTree(res, dst, macros);
            appRes.add(dst);
        }
        String custom = one(o, "custom-package");
        LinkedHashSet<String> extra = new LinkedHashSet<>();
        if (o.containsKey("extra-packages"))
            for (String p : one(o, "extra-packages").split(":")) if (!p.isBlank()) extra.add(p.trim());
        Set<String> appPackages = new HashSet<>(extra);
        appPackages.add(custom);
        extra.addAll(packages);
        extra.remove(custom);

        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.toAbsolutePath().getParent());
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", one(o, "manifest"), "-I", one(o, "framework"),
                "-J", gen.toString(), "-F", apk.toString(),
                "--custom-package", custom, "--extra-packages", String.join(":", extra)));
        for (Path r : appRes) { cmd.add("-S"); cmd.add(r.toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (o.containsKey("assets") && Files.isDirectory(Paths.get(one(o, "assets")))) { cmd.add("-A"); cmd.add(one(o, "assets")); }
        System.out.println("[AndroidRes] " + aars.size() + " AARs, " + libRes.size() + " with res, "
                + macros.size() + " macros inlined, " + rewritten + " files rewritten, R for " + (extra.size() + 1) + " packages");
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt v1 prints harmless warnings for every overlay; show only errors (or everything on failure)
        for (String line : out.split("\n"))
            if (rc != 0 || line.contains("error") || line.contains("ERROR")) System.out.println("[aapt] " + line);
        if (rc != 0) { System.err.println("aapt failed, rc=" + rc + "; command in " + work.resolve("aapt-command.txt")); System.exit(rc); }
        // aapt writes every symbol (+ a javadoc block each) into every package's R: ~2.6 MB x ~80 files.
        // App packages keep all fields (comments dropped); a library's R keeps only its R.txt symbols
        // (as AGP does), which makes the generated sources ~30x smaller and javac/kotlinc fast.
        long before = 0, after = 0;
        for (Path f : javaFiles(gen)) {
            String pkg = gen.relativize(f.getParent()).toString().replace(File.separatorChar, '.');
            before += Files.size(f);
            filterR(f, appPackages.contains(pkg) ? null : librarySymbols.getOrDefault(pkg, Set.of()));
            after += Files.size(f);
        }
        System.out.println("[AndroidRes] R sources " + (before >> 20) + " MB -> " + (after >> 20) + " MB");
    }

    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{");
    static final Pattern R_FIELD = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=.*");

    /** Drops comments and blank lines; with keep != null also every field not named in keep ("type/name"). */
    static void filterR(Path file, Set<String> keep) throws IOException {
        List<String> out = new ArrayList<>();
        boolean inComment = false, inArray = false, keepArray = false;
        String cls = null;
        for (String line : Files.readAllLines(file)) {
            String t = line.trim();
            if (inComment) { if (t.contains("*/")) inComment = false; continue; }
            if (t.startsWith("/*")) { inComment = !t.contains("*/"); continue; }
            if (t.isEmpty()) continue;
            if (inArray) { if (keepArray) out.add(line); if (t.endsWith(";")) inArray = false; continue; }
            Matcher c = R_CLASS.matcher(t);
            if (c.matches()) { cls = c.group(1); out.add(line); continue; }
            Matcher m = R_FIELD.matcher(t);
            if (m.matches()) {
                boolean k = keep == null || keep.contains(cls + "/" + m.group(2));
                if (!t.endsWith(";")) { inArray = true; keepArray = k; }
                if (k) out.add(line);
                continue;
            }
            out.add(line);
        }
        Files.write(file, out);
    }

    static List<Path> javaFiles(Path root) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
    }

    static String rewrite(String t, Map<String, String> macros, boolean values) {
        if (values) {
            t = MACRO_DEF.matcher(t).replaceAll("");
            t = MACRO_DEF_EMPTY.matcher(t).replaceAll("");
            t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            // aapt2 accepts a fraction in <dimen>, aapt v1 wants it spelled as an item of format fraction
            t = DIMEN_FRACTION.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String pre = m.group(1).replaceAll("format=\"[^\"]*\"\\s*", "");
                String post = m.group(3).replaceAll("\\s*format=\"[^\"]*\"", "");
                m.appendReplacement(sb, Matcher.quoteReplacement("<attr " + pre + "name=\"android:" + m.group(2) + "\"" + post + ">"));
            }
            m.appendTail(sb);
            t = sb.toString();
        }
        // aapt v1 resolves @id/x in layouts etc. while parsing, so a forward reference to an id that is
        // declared later in the same file fails; aapt2 accepts it. "@+id/x" means the same id.
        if (!values) t = FWD_ID_REF.matcher(t).replaceAll("\"@+id/");
        for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) throw new IllegalStateException("undefined macro " + m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    static int copyTree(Path res, Path dst, Map<String, String> macros) throws IOException {
        int rewritten = 0;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path d = dst.resolve(res.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(d); continue; }
                if (!f.toString().endsWith(".xml")) { Files.copy(f, d); continue; }
                String t = Files.readString(f, StandardCharsets.UTF_8);
                String n = rewrite(t, macros, f.getParent().getFileName().toString().startsWith("values"));
                if (!n.equals(t)) rewritten++;
                Files.writeString(d, n, StandardCharsets.UTF_8);
            }
        }
        return rewritten;
    }

    static List<Path> xmlFiles(Path root) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static Map<String, List<String>> parse(String[] a) {
        Map<String, List<String>> m = new HashMap<>();
        for (int i = 0; i < a.length; i++) {
            if (!a[i].startsWith("--") || i + 1 >= a.length) throw new IllegalArgumentException("bad argument " + a[i]);
            m.computeIfAbsent(a[i].substring(2), k -> new ArrayList<>()).add(a[++i]);
        }
        return m;
    }

    static String one(Map<String, List<String>> o, String k) {
        List<String> v = o.get(k);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing --" + k);
        return v.get(v.size() - 1);
    }
}
