// Stand-in for com.smaato.sdk.video.vast.parser.ParseResult of the Smaato SDK (not served): the
// result of parsing a VAST document. No VAST is ever parsed here.
package com.smaato.sdk.video.vast.parser;

public final class ParseResult<T> {
}
