// Shim for pdfium-android 1.9.0 (served: com.github.barteksc:pdfium-android): the obfuscated name
// com.shockwave.pdfium.a of PdfDocument that one caller uses, with Meta as a.b and Bookmark as
// a.a_2, each on the real class and its renamed getters.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class a {

    /** PdfDocument.Meta with getTitle()..getModDate() as a()..h() */
    public static class b extends PdfDocument.Meta {
        public String a() {
            return getTitle();
        }

        public String b() {
            return getAuthor();
        }

        public String c() {
            return getSubject();
        }

        public String d() {
            return getKeywords();
        }

        public String e() {
            return getCreator();
        }

        public String f() {
            return getProducer();
        }

        public String g() {
            return getCreationDate();
        }

        public String h() {
            return getModDate();
        }
    }

    /** PdfDocument.Bookmark with getChildren(), hasChildren(), getTitle(), getPageIdx() as a()..d() */
    public static class a_2 extends PdfDocument.Bookmark {
        private final List<a_2> children = new ArrayList<>();

        public List<a_2> a() {
            return children;
        }

        public boolean b() {
            return !children.isEmpty();
        }

        public String c() {
            return getTitle();
        }

        public long d() {
            return getPageIdx();
        }
    }
}
