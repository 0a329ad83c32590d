package org.jsoup.parser;

import org.jsoup.nodes.TextNode;
import org.jsoup.nodes.XmlDeclaration;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

/**
 * Builds a tree where nesting follows only start and end tags; every token is appended to whatever
 * currentElement() returns at the time.
 */
public class n_2 extends TreeBuilder {


    @Override
    public n_2 newInstance() {
        return new n_2();
    }

    @Override
    public ParseSettings defaultSettings() {
        return ParseSettings.preserveCase;
    }


    @Override
    public void initialiseParse(Reader input, String baseUri, Parser parser) {
        super.initialiseParse(input, baseUri, parser);
        stack.add(doc); // place the document onto the stack
        // Runs after super.initialiseParse so it applies to the doc that call set up.
        doc.outputSettings()
                .syntax(org.jsoup.nodes.Document.OutputSettings.Syntax.xml);
    }

    @Override
    public List<org.jsoup.nodes.Node> parseFragment(String inputFragment, org.jsoup.nodes.Element context, String baseUri, Parser parser) {
        // context is unused in the XML case
        return parseFragment(inputFragment, baseUri, parser);
    }

    @Override
    public boolean process(Token token) {
        // start tag, end tag, doctype, comment, character, eof
        switch (token.type) {
            case StartTag:
                insertElementFor(token.asStartTag());
                break;
            case EndTag:
                popStackToClose(token.asEndTag());
                break;
            case Comment:
                insertCommentFor(token.asComment());
                break;
            case Character:
                insertCharacterFor(token.asCharacter());
                break;
            case Doctype:
                insertDoctypeFor(token.asDoctype());
                break;
            case EOF:
                break;
            default:
                org.jsoup.helper.Validate.fail("Unexpected token type: " + token.type);
        }
        return true;
    }

    public org.jsoup.nodes.Element insertElementFor(Token.StartTag startTag) {
        Tag tag = Tag.valueOf(startTag.name(), settings);
        // Runs on the attributes before settings.normalizeAttributes reads them below.
        if (startTag.attributes != null) startTag.attributes.deduplicate(settings);

        org.jsoup.nodes.Element el = new org.jsoup.nodes.Element(tag, null, settings.normalizeAttributes(startTag.attributes));
        insertNode(el);
        // A self-closing tag is appended but never pushed onto stack, so the nodes after it go to its
        // parent.
        if (startTag.isSelfClosing()) {
            if (!tag.isKnownTag())
                tag.setSelfClosing();
        } else {
            stack.add(el);
        }
        return el;
    }

    public void insertCharacterFor(Token.Character characterToken) {
        final String data = characterToken.getData();
        org.jsoup.nodes.Node node = characterToken.isCData() ? new org.jsoup.nodes.CDataNode(data) : new TextNode(data);
        insertNode(node);
    }

    public void insertCommentFor(Token.Comment commentToken) {
        org.jsoup.nodes.Comment comment = new org.jsoup.nodes.Comment(commentToken.getData());
        org.jsoup.nodes.LeafNode insert = comment;
        if (commentToken.bogus && comment.isXmlDeclaration()) {
            // xml declarations are emitted as bogus comments, so turn them back into a declaration where possible
            XmlDeclaration decl = comment.asXmlDeclaration(); // else, we couldn't parse it as a decl, so leave as a comment
            if (decl != null) insert = decl;
        }
        insertNode(insert);
    }

    public void insertDoctypeFor(Token.Doctype d) {
        org.jsoup.nodes.DocumentType doctypeNode = new org.jsoup.nodes.DocumentType(settings.normalizeTag(d.getName()), d.getPublicIdentifier(), d.getSystemIdentifier());
        doctypeNode.setPubSysKey(d.getPubSysKey());
        insertNode(doctypeNode);
    }

    /**
     * Appends the provided node to the current element.
     *
     * @param node node to add to the current element
     */
    public final void insertNode(org.jsoup.nodes.Node node) {
        currentElement().appendChild(node);
    }
    
    /**
     * Parses the input into a document, using a parser backed by this builder.
     *
     * @param input input reader
     * @param baseUri base URI of document (i.e. original fetch location), for resolving relative URLs.
     * @return parsed document
     */
    public org.jsoup.nodes.Document parse(Reader input, String baseUri) {
        return parse(input, baseUri, new Parser(this));
    }

    /**
     * Parses the input string into a document, using a parser backed by this builder.
     *
     * @param html    input to parse
     * @param baseUri base URI of document (i.e. original fetch location), for resolving relative URLs.
     * @return parsed document
     */
    public org.jsoup.nodes.Document parse(String html, String baseUri) {
        return parse(new StringReader(html), baseUri, new Parser(this));
    }

    public List<org.jsoup.nodes.Node> parseFragment(String inputFragment, String baseUri, Parser parser) {
        initialiseParse(new StringReader(inputFragment), baseUri, parser);
        runParser();
        return doc.childNodes();
    }

    public final void popStackToClose(Token.EndTag endTag) {
        String elName = settings.normalizeTag(endTag.tagName);
        org.jsoup.nodes.Element firstFound = null;

        // Searches from the top of stack, so the innermost open element with that name is the one
        // closed.
        for (int pos = stack.size() -1; pos >= 0; pos--) {
            org.jsoup.nodes.Element next = stack.get(pos);
            if (next.nodeName().equals(elName)) {
                firstFound = next;
                break;
            }
        }
        // An end tag with no open match is dropped without changing stack.
        if (firstFound == null)
            return; // not found, skip

        // Pops everything above the match as well as the match itself; with stack as [doc, a, b, c], an
        // end tag for b leaves [doc, a].
        for (int pos = stack.size() -1; pos >= 0; pos--) {
            org.jsoup.nodes.Element next = stack.get(pos);
            stack.remove(pos);
            if (next == firstFound)
                break;
        }
    }
    
}
