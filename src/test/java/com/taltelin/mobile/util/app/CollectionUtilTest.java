package com.taltelin.mobile.util.app;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionUtilTest {

  @Test
  public void mergeSortsRemoteAndLocalIntoInsertDeleteAndUpdate() {
    // "id:contents"
    List<String> remote = Arrays.asList("1:a", "2:b", "3:c");
    List<String> local = Arrays.asList("2:b", "3:old", "4:d");
    List<String> toInsert = new ArrayList<>();
    List<String> toDelete = new ArrayList<>();
    List<Pair<String, String>> toUpdate = new ArrayList<>();
    Comparator<String> sameId = new Comparator<String>() {
      @Override
      public int compare(String a, String b) {
        return a.split(":")[0].compareTo(b.split(":")[0]);
      }
    };
    Comparator<String> sameContents = new Comparator<String>() {
      @Override
      public int compare(String a, String b) {
        return a.equals(b) ? 0 : 1;
      }
    };

    CollectionUtil.mergeLists(remote, local, toInsert, toDelete, toUpdate, sameId, sameContents);

    assertEquals(Arrays.asList("1:a"), toInsert);
    assertEquals(Arrays.asList("4:d"), toDelete);
    assertEquals(1, toUpdate.size());
    assertEquals("3:c", toUpdate.get(0).first);
    assertEquals("3:old", toUpdate.get(0).second);
  }
}
