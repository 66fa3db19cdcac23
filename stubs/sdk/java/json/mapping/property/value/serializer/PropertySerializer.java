/*
 * Stand-in for the JSON property serializer type of the Marketing Cloud SDK (no registry serves
 * it): reads a property of a JSON object into a value and writes a value into one.
 */
package json.mapping.property.value.serializer;

import org.json.JSONObject;

public interface PropertySerializer {

    Object read(JSONObject json, String property);

    void write(JSONObject json, String property, Object value);
}
