package org.jsoup.parser;

import org.jsoup.nodes.TextNode;
import org.jsoup.nodes.XmlDeclaration;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

/**
 * Builds a tree where nesting follows only start and end tags; every token is appended to whatever
 * a() returns at the time.
 */
public class n_2 extends m_2 {


    @Override
    public f_2 b() {
        return f_2.d;
    }


    @Override
    public void d(Reader input, String baseUri, g_2 parser) {
        super.d(input, baseUri, parser);
        e.add(d); // place the document onto the stack
        // Runs after super.d so it applies to the d that call set up.
        d.T2()
                .p(org.jsoup.nodes.Document.a_2.a_3.xml);
    }

    @Override
    public List<org.jsoup.nodes.Node> f(String inputFragment, org.jsoup.nodes.Element context, String baseUri, g_2 parser) {
        // context is unused in the XML case
        return s(inputFragment, baseUri, parser);
    }

    @Override
    public boolean g(i_2 token) {
        // start tag, end tag, doctype, comment, character, eof
        switch (token.a) {
            case StartTag:
                l(token.e());
                break;
            case EndTag:
                t(token.d());
                break;
            case Comment:
                n(token.b());
                break;
            case Character:
                m(token.a());
                break;
            case Doctype:
                o(token.c());
                break;
            case EOF:
                break;
            default:
                org.jsoup.helper.Validate.fail("Unexpected token type: " + token.a);
        }
        return true;
    }

    public org.jsoup.nodes.Element l(i_2.h_2 startTag) {
        h_2 tag = h_2.q(startTag.B(), h);
        // Runs on the attributes before h.b reads them below.
        if (startTag.j != null) startTag.j.E(h);

        org.jsoup.nodes.Element el = new org.jsoup.nodes.Element(tag, null, h.b(startTag.j));
        p(el);
        // A self-closing tag is appended but never pushed onto e, so the nodes after it go to its
        // parent.
        if (startTag.A()) {
            if (!tag.i())
                tag.o();
        } else {
            e.add(el);
        }
        return el;
    }

    public void m(i_2.c_2 characterToken) {
        final String data = characterToken.q();
        org.jsoup.nodes.Node node = characterToken.f() ? new org.jsoup.nodes.CDataNode(data) : new TextNode(data);
        p(node);
    }

    public void n(i_2.d_2 commentToken) {
        org.jsoup.nodes.Comment comment = new org.jsoup.nodes.Comment(commentToken.s());
        org.jsoup.nodes.LeafNode insert = comment;
        if (commentToken.d && comment.C0()) {
            // xml declarations are emitted as bogus comments, so turn them back into a declaration where possible
            XmlDeclaration decl = comment.z0(); // else, we couldn't parse it as a decl, so leave as a comment
            if (decl != null) insert = decl;
        }
        p(insert);
    }

    public void o(i_2.e_2 d) {
        org.jsoup.nodes.DocumentType doctypeNode = new org.jsoup.nodes.DocumentType(h.c(d.p()), d.r(), d.s());
        doctypeNode.C0(d.q());
        p(doctypeNode);
    }

    /**
     * Appends the provided node to the current element.
     *
     * @param node node to add to the current element
     */
    public final void p(org.jsoup.nodes.Node node) {
        a().C0(node);
    }
    
    /**
     * Parses the input into a document, using a parser backed by this builder.
     *
     * @param input input reader
     * @param baseUri base URI of document (i.e. original fetch location), for resolving relative URLs.
     * @return parsed document
     */
    public org.jsoup.nodes.Document q(Reader input, String baseUri) {
        return e(input, baseUri, new g_2(this));
    }

    /**
     * Parses the input string into a document, using a parser backed by this builder.
     *
     * @param html    input to parse
     * @param baseUri base URI of document (i.e. original fetch location), for resolving relative URLs.
     * @return parsed document
     */
    public org.jsoup.nodes.Document r(String html, String baseUri) {
        return e(new StringReader(html), baseUri, new g_2(this));
    }

    public List<org.jsoup.nodes.Node> s(String inputFragment, String baseUri, g_2 parser) {
        d(new StringReader(inputFragment), baseUri, parser);
        k();
        return d.o();
    }

    public final void t(i_2.g_2 endTag) {
        String elName = h.c(endTag.b);
        org.jsoup.nodes.Element firstFound = null;

        // Searches from the top of e, so the innermost open element with that name is the one
        // closed.
        for (int pos = e.size() -1; pos >= 0; pos--) {
            org.jsoup.nodes.Element next = e.get(pos);
            if (next.K().equals(elName)) {
                firstFound = next;
                break;
            }
        }
        // An end tag with no open match is dropped without changing e.
        if (firstFound == null)
            return; // not found, skip

        // Pops everything above the match as well as the match itself; with e as [d, a, b, c], an
        // end tag for b leaves [d, a].
        for (int pos = e.size() -1; pos >= 0; pos--) {
            org.jsoup.nodes.Element next = e.get(pos);
            e.remove(pos);
            if (next == firstFound)
                break;
        }
    }
    
}
