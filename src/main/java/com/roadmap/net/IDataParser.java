/*
 * Takes a Jackson JsonNode, so parsers work on the parsed tree rather than raw text.
 */
package com.roadmap.net;

import org.codehaus.jackson.JsonNode;

/** Turns the data of a server answer into the content of its ResponseResult. */
public interface IDataParser {
	Object parse(String hash, JsonNode data);
}
