// The build's Android step, run as a JDK single-file program from exec-maven-plugin in
// generate-sources:  java src/build/AaptStep.java BASEDIR TARGET APP_PACKAGE EXTRA_R_PACKAGES EXCLUDED
// Needs Debian's `aapt` (its aapt2) and `android-framework-res`.
//  0. copies src/main/java to target/src, less the EXCLUDED files (the pom's list of files not in
//     the build), for kotlinc and javac;
//  1. unpacks every AAR listed in target/aars-{main,all}.txt (dependency:build-classpath):
//     res/ + AndroidManifest.xml -> target/aar/<file>/; classes.jar + libs/*.jar -> target/classes
//     (test-only AARs -> target/test-classes), android.support names jetified on the way;
//  2. builds src/main/framework-supplement (public android resources newer than API 29) with aapt -x;
//  3. links the library res and the app res (last, so that it wins) with aapt2 into
//     target/aapt/resources.ap_, the app's resources pinned to the committed R.java's ids by
//     src/main/res/values/public.xml, written anew from R.java and a first, unpinned link's
//     table (commit it when it changes);
//  4. R classes: aapt2 writes one identical R.java per package; one is compiled and its class files
//     cloned per library package and EXTRA_R_PACKAGES into target/classes (the app's R is committed).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AaptStep {
  static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]), target = Paths.get(args[1]);
    String appPackage = args[2], extraPackages = args[3];
    String aapt = env("AAPT", "aapt"), aapt2 = env("AAPT2", "aapt2");
    Path framework = Paths.get(env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk"));
    if (!Files.isRegularFile(framework)) fail(framework + " missing: apt-get install -y aapt android-framework-res");

    // 0. the sources that are in the build
    Set<String> excluded = new HashSet<>();
    for (String e : args[4].split("\\s+")) if (!e.isBlank()) excluded.add(e.trim());
    Path java = base.resolve("src/main/java"), src = target.resolve("src");
    deleteTree(src);
    try (Stream<Path> s = Files.walk(java)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = java.relativize(p).toString();
        if (excluded.remove(rel)) continue;
        Files.createDirectories(src.resolve(rel).getParent());
        Files.copy(p, src.resolve(rel));
      }
    }
    if (!excluded.isEmpty()) fail("excluded files that do not exist: " + excluded);

    // 1. unpack AARs (once for a given list); collect their res dirs and manifest packages
    Set<String> mainAars = readList(target.resolve("aars-main.txt"));
    Set<String> allAars = readList(target.resolve("aars-all.txt"));
    Path aarDir = target.resolve("aar"), out = target.resolve("aapt"), gen = out.resolve("r");
    Path flat = out.resolve("flat"), stamp = aarDir.resolve("stamp.txt");
    String aarList = String.join("\n", allAars);
    boolean fresh = !Files.exists(stamp) || !Files.readString(stamp).equals(aarList);
    if (fresh) deleteTree(aarDir);
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(flat);
    List<String> overlays = new ArrayList<>();
    SortedSet<String> packages = new TreeSet<>();
    for (String aar : allAars) {
      Path file = Paths.get(aar);
      Path dir = aarDir.resolve(file.getFileName().toString().replaceAll("\\.aar$", ""));
      if (fresh) unpackAar(file, dir, target.resolve(mainAars.contains(aar) ? "classes" : "test-classes"));
      Path manifest = dir.resolve("AndroidManifest.xml");
      if (Files.exists(manifest)) {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        if (m.find()) packages.add(m.group(1));
      }
      if (Files.isDirectory(dir.resolve("res"))) {
        Path zip = flat.resolve(dir.getFileName() + ".zip");
        if (fresh || !Files.exists(zip)) run(List.of(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", zip.toString()));
        overlays.addAll(List.of("-R", zip.toString()));
      }
    }
    if (fresh) Files.writeString(stamp, aarList);
    for (String p : extraPackages.split("[:,\\s]+")) if (!p.isBlank()) packages.add(p.trim());
    packages.remove(appPackage);

    // 2. link-time stand-ins for public android resources newer than API 29 (real API 35 ids)
    Path supplement = out.resolve("framework-supplement.apk");
    run(List.of(aapt, "package", "-f", "-x",
        "-M", base.resolve("src/main/framework-supplement/AndroidManifest.xml").toString(),
        "-S", base.resolve("src/main/framework-supplement/res").toString(),
        "-F", supplement.toString()));

    // 3. link once unpinned for the table's names, write public.xml from them, link pinned
    Path apk = out.resolve("resources.ap_"), appRes = base.resolve("src/main/res");
    Path pub = appRes.resolve("values/public.xml"), rJava = java.resolve(appPackage.replace('.', '/') + "/R.java");
    String pinned = publicXml(rJava, link(base, out, appRes, apk, framework, supplement, gen, packages, overlays, ""));
    if (!Files.exists(pub) || !Files.readString(pub).equals(pinned)) {
      Files.writeString(pub, pinned);
      System.out.println("[aapt] wrote " + pub + " anew: commit it");
    }
    deleteTree(gen);
    Files.createDirectories(gen);
    link(base, out, appRes, apk, framework, supplement, gen, packages, overlays, pinned);

    // 4. one R.java compiled, its classes cloned for every package (the app's R is committed)
    String first = packages.first();
    Path classes = target.resolve("classes"), rTmp = out.resolve("r-classes");
    deleteTree(rTmp);
    Files.createDirectories(rTmp);
    javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
    int rc = javac.run(null, null, null, "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", rTmp.toString(),
        gen.resolve(first.replace('.', '/')).resolve("R.java").toString());
    if (rc != 0) fail("javac R.java failed");
    Path compiled = rTmp.resolve(first.replace('.', '/'));
    String from = first.replace('.', '/') + "/R";
    for (String pkg : packages) {
      String to = pkg.replace('.', '/') + "/R";
      Path dest = classes.resolve(pkg.replace('.', '/'));
      Files.createDirectories(dest);
      try (Stream<Path> s = Files.list(compiled)) {
        for (Path c : s.filter(f -> f.getFileName().toString().matches("R(\\$.*)?\\.class")).collect(Collectors.toList())) {
          byte[] b = ConstantPool.mapUtf8(Files.readAllBytes(c), u -> u.equals(from) ? to
              : u.replace(from + "$", to + "$").replace("L" + from + ";", "L" + to + ";"));
          Files.write(dest.resolve(c.getFileName()), b);
        }
      }
    }
    System.out.println("[aapt] " + allAars.size() + " AARs, R classes for " + packages.size()
        + " packages, resources.ap_ " + Files.size(apk) + " bytes");
  }

  /** Links the app's res (with the given public.xml) over the libraries; returns the table's type/name list. */
  static Set<String> link(Path base, Path out, Path appRes, Path apk, Path framework, Path supplement, Path gen,
      Set<String> packages, List<String> overlays, String publicXml) throws Exception {
    Path copy = out.resolve("app-res"), zip = out.resolve("flat/app.zip");
    deleteTree(copy);
    copyTree(appRes, copy);
    Files.writeString(copy.resolve("values/public.xml"), publicXml.isEmpty() ? "<resources/>\n" : publicXml);
    run(List.of(env("AAPT2", "aapt2"), "compile", "--dir", copy.toString(), "-o", zip.toString()));
    List<String> cmd = new ArrayList<>(List.of(env("AAPT2", "aapt2"), "link", "-o", apk.toString(),
        "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework.toString(),
        "-I", supplement.toString(), "--auto-add-overlay", "--non-final-ids", "--java", gen.toString(),
        "--extra-packages", String.join(":", packages)));
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    cmd.addAll(overlays);
    cmd.addAll(List.of("-R", zip.toString()));
    run(cmd);
    Process dump = new ProcessBuilder(env("AAPT", "aapt"), "dump", "resources", apk.toString()).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x7f[0-9a-f]{6} [^:]+:([^:]+):");
    Set<String> names = new HashSet<>();
    for (String l : new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
      Matcher m = spec.matcher(l);
      if (m.find()) names.add(m.group(1));
    }
    dump.waitFor();
    return names;
  }

  /**
   * public.xml for the committed R.java: a pin for each R field whose resource is in the table
   * (R names have '_' where resource names have '.'), and every R.id declared and pinned.
   */
  static String publicXml(Path rJava, Set<String> table) throws IOException {
    Map<String, String> byField = new HashMap<>();
    for (String tn : table) byField.put(tn.replace('.', '_'), tn);
    String r = Files.readString(rJava);
    Matcher c = Pattern.compile("static final class (\\w+)\\s*\\{").matcher(r);
    Pattern field = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x7f[0-9a-fA-F]{6})");
    List<String> types = new ArrayList<>();
    List<Integer> starts = new ArrayList<>();
    while (c.find()) { types.add(c.group(1)); starts.add(c.end()); }
    StringBuilder ids = new StringBuilder(), pub = new StringBuilder();
    for (int i = 0; i < types.size(); i++) {
      String type = types.get(i);
      if (type.equals("styleable")) continue;
      Matcher f = field.matcher(r.substring(starts.get(i), i + 1 < starts.size() ? starts.get(i + 1) : r.length()));
      while (f.find()) {
        String name = type.equals("id") ? "id/" + f.group(1) : byField.get(type + "/" + f.group(1));
        if (name == null) continue;
        String n = name.substring(name.indexOf('/') + 1);
        if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
        pub.append("  <public type=\"").append(type).append("\" name=\"").append(n)
           .append("\" id=\"").append(f.group(2).toLowerCase()).append("\"/>\n");
      }
    }
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by src/build/AaptStep.java from R.java:"
        + " pins the committed R's ids -->\n<resources>\n" + ids + pub + "</resources>\n";
  }

  static void unpackAar(Path aar, Path dir, Path classesOut) throws IOException {
    Files.createDirectories(dir);
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          extractJar(new ByteArrayInputStream(zin.readAllBytes()), classesOut);
        } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
          Path p = dir.resolve(n).normalize();
          if (!p.startsWith(dir)) continue;
          Files.createDirectories(p.getParent());
          Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void extractJar(InputStream in, Path dest) throws IOException {
    try (ZipInputStream jin = new ZipInputStream(in)) {
      for (ZipEntry e; (e = jin.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
        Path p = dest.resolve(n).normalize();
        if (!p.startsWith(dest)) continue;
        Files.createDirectories(p.getParent());
        byte[] bytes = jin.readAllBytes();
        if (n.endsWith(".class")) bytes = Jetify.rewrite(bytes);
        Files.write(p, bytes);
      }
    }
  }

  /**
   * Minimal "Jetifier" (Gradle's android.enableJetifier; jetifier itself is not on Maven Central):
   * rewrites android.support class names in a class file's constant pool (Utf8 entries only, so
   * indices, code and stack maps are untouched). Only the classes listed here are mapped; classes
   * that androidx itself still ships under android/support (AIDL stubs in androidx.core) stay.
   */
  static final class Jetify {
    static final String[][] MAP = {
      {"android/support/annotation/", "androidx/annotation/"},  // whole package
      {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
      {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
      {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
      {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
      {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"},
      {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
      {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
      {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
      {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
      {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
      {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };
    static final Pattern NAME = Pattern.compile("android[/.]support[/.][A-Za-z0-9_/.$]+");

    static String map(String s) {
      Matcher m = NAME.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String hit = m.group(), slashed = hit.replace('.', '/'), out = hit;
        for (String[] e : MAP) {
          boolean pkg = e[0].endsWith("/");
          if (slashed.startsWith(e[0]) && (pkg || slashed.length() == e[0].length()
              || slashed.charAt(e[0].length()) == '$')) {
            String mapped = e[1] + slashed.substring(e[0].length());
            out = hit.indexOf('.') >= 0 && hit.indexOf('/') < 0 ? mapped.replace('/', '.') : mapped;
            break;
          }
        }
        m.appendReplacement(sb, Matcher.quoteReplacement(out));
      }
      m.appendTail(sb);
      return sb.toString();
    }

    static byte[] rewrite(byte[] b) throws IOException {
      String latin = new String(b, StandardCharsets.ISO_8859_1);
      if (!latin.contains("android/support/") && !latin.contains("android.support.")) return b;
      return ConstantPool.mapUtf8(b, Jetify::map);
    }
  }

  /** Rewrites the Utf8 entries of a class file's constant pool; the rest is copied unchanged. */
  static final class ConstantPool {
    static byte[] mapUtf8(byte[] b, java.util.function.UnaryOperator<String> f) throws IOException {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
      ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
      DataOutputStream out = new DataOutputStream(bos);
      out.writeInt(in.readInt());        // magic
      out.writeInt(in.readInt());        // minor, major
      int count = in.readUnsignedShort();
      out.writeShort(count);
      for (int i = 1; i < count; i++) {
        int tag = in.readUnsignedByte();
        out.writeByte(tag);
        switch (tag) {
          case 1: out.writeUTF(f.apply(in.readUTF())); break;                // Utf8
          case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
            out.writeInt(in.readInt()); break;
          case 5: case 6: out.writeLong(in.readLong()); i++; break;            // 2 slots
          case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
          case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
          default: throw new IOException("unknown constant pool tag " + tag);
        }
      }
      in.transferTo(out);               // rest of the class file is unchanged
      return bos.toByteArray();
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    List<String> lines = new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
        // aapt's ResTable warns when the supplement extends android's attr type; harmless
        .filter(l -> !l.contains("is beyond type entryCount") && !l.contains("entry count inconsistent"))
        .collect(Collectors.toList());
    int rc = p.waitFor();
    lines.forEach(System.out::println);
    if (rc != 0) fail("aapt failed (exit " + rc + ")");
  }

  static Set<String> readList(Path f) throws IOException {
    Set<String> s = new LinkedHashSet<>();
    if (Files.exists(f)) {
      for (String e : Files.readString(f).trim().split(File.pathSeparator)) if (!e.isBlank()) s.add(e.trim());
    }
    return s;
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path d = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(d);
        else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static String env(String k, String d) {
    String v = System.getenv(k);
    return v == null || v.isBlank() ? d : v;
  }

  static void fail(String msg) {
    System.err.println("[aapt] " + msg);
    System.exit(1);
  }
}
