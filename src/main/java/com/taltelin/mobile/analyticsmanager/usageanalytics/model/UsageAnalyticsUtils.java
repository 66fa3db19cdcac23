package com.taltelin.mobile.analyticsmanager.usageanalytics.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This is a helper class containing utility methods for editing data structures that will be pushed
 * to analytics.
 */
public class UsageAnalyticsUtils
{
    
    /**
     * Takes the provided object and attempts to convert it to lowercase if it is a string. HashMaps
     * will recursively walk through the structure and convert all entries of type string to
     * lowercase. ArrayLists and String arrays will be converted as well.
     * 
     * @param o the object to convert
     * @return the converted object, or the object itself if it cannot be converted
     */
    public static Object convertToLowercase(Object o)
    {
        // Null and any type not listed below, such as Integer or Boolean, are returned unchanged.
        if (o != null)
        {
            if (o instanceof String)
            {
                o = lowerCaseString((String) o);
            }
            else if (o instanceof HashMap<?, ?>)
            {
                // Only HashMap is matched here, so other Map types such as TreeMap are returned
                // unchanged. The cast assumes String keys, and a map with non-String keys fails
                // when key.equals is called.
                o = lowerCaseHashMap((HashMap<String, Object>) o);
            }
            else if (o instanceof ArrayList<?>)
            {
                // Only ArrayList is matched here, so other List types such as Arrays.asList
                // results are left unchanged.
                o = lowerCaseArrayList((ArrayList<Object>) o);
            }
            else if (o instanceof String[])
            {
                o = lowerCaseStringArray((String[]) o);
            }
        }
        
        return o;
    }
    
    /**
     * Converts the given string to lowercase.
     * 
     * @param string the string to convert
     * @return the lowercase string
     */
    private static String lowerCaseString(String string)
    {
        // Uses the default locale, so the result can differ by device locale; for example, in
        // Turkish "I" becomes a dotless i.
        return string.toLowerCase();
    }
    
    /**
     * Takes a HashMap and converts all string entries to lowercase, recursively walking through the
     * HashMap to get all string entries. The impression_id and monetization_payload entries are
     * left unchanged.
     * 
     * @param hashMap the map to convert
     * @return the same map with converted values
     */
    private static HashMap<String, Object> lowerCaseHashMap(HashMap<String, Object> hashMap)
    {
        // Copy the hash map so we have a set of keys
        // to iterate through, s.t. we can modify values in the
        // original hash map.
        HashMap<String, Object> clonedHashMap = new HashMap<String, Object>(hashMap);
        // Iterating over the copy lets the loop put into the original map without a
        // ConcurrentModificationException. Because put only replaces values for keys already
        // present, the key set never changes.
        Iterator<String> hashIterator = clonedHashMap.keySet().iterator();
        
        while (hashIterator.hasNext())
        {
            String key = hashIterator.next();
            // These two keys keep their original case, and their values, including any nested
            // content, are not walked at all.
            if (!(key.equals("impression_id") || key.equals("monetization_payload")))
            {
                // Recursion with no cycle check, so a map that contains itself overflows the
                // stack.
                hashMap.put(key, convertToLowercase(hashMap.get(key)));
            }
        }
        return hashMap;
    }
    
    /**
     * Takes an ArrayList of objects and attempts to convert them to lowercase if they are strings.
     * If they are not strings, they will be skipped and left alone. HashMaps inside this ArrayList
     * will be converted. Nested ArrayLists and String arrays will be converted.
     * 
     * @param arrayList the list to convert
     * @return the same list with converted elements
     */
    private static ArrayList lowerCaseArrayList(ArrayList<Object> arrayList)
    {
        for (int i = 0; i < arrayList.size(); i++)
        {
            // Converts elements in place. A nested list or map is converted in place as well,
            // which alters the caller's objects.
            arrayList.set(i, convertToLowercase(arrayList.get(i)));
        }
                
        return arrayList;
    }
    
    /**
     * Converts the strings in a String array to lowercase.
     * 
     * @param stringArray String array object
     * @return String Array that has been converted to lowercase.
     */
    private static String[] lowerCaseStringArray(String[] stringArray)
    {
        for (int i = 0; i < stringArray.length; i++)
        {
            // Null entries are skipped so that a sparse array does not throw.
            if (stringArray[i] != null)
            {
                stringArray[i] = stringArray[i].toLowerCase();
            }
        }
                
        return stringArray;
    }
}
