package com.taltelin.mobile.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.taltelin.mobile.R;
import com.taltelin.mobile.commons.sql.DescriptiveAttributeSQLSchema;
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinVersion;
import com.taltelin.mobile.productcatalog.sql.ProductImageSQLSchema;
import com.taltelin.mobile.banner.Banners;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The application's content provider over the product catalog's schemas, through a content resolver. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationContentProviderTest {

    /** The provider as an application declares it: its database, authority and schemas. */
    public static class CatalogProvider extends ApplicationContentProvider {
        private final List<SQLSchema> schemas = Arrays.<SQLSchema>asList(
                new DescriptiveAttributeSQLSchema(), new ProductImageSQLSchema());

        @Override
        public List<SQLSchema> getSQLSchemas() {
            return schemas;
        }

        @Override
        public void onDatabaseUpgrade() {
        }

        @Override
        public int getAuthorityResId() {
            return R.string.banner_authority;
        }

        @Override
        public String getDatabaseName() {
            return "catalog-test.db";
        }

        @Override
        public TaltelinContext getTaltelinContext() {
            return new TaltelinContext(getContext(), Banners.DRANOTIA, new TaltelinVersion("33.0", "1"));
        }
    }

    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(CatalogProvider.class)
                .create(RuntimeEnvironment.getApplication().getString(R.string.banner_authority));
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private String attributeName(String id) {
        try (Cursor cursor = resolver.query(DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute(), null,
                DescriptiveAttributeSQLSchema.COLUMN_ID + " = ?", new String[]{id}, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndexOrThrow(DescriptiveAttributeSQLSchema.COLUMN_NAME));
        }
    }

    @Test
    public void insertsQueriesAndUpdatesRowsOfASchemaTable() {
        DescriptiveAttribute size = new DescriptiveAttribute("a1", "Size", "Pack size", 0, new ArrayList<>());
        resolver.insert(DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute(),
                DescriptiveAttributeSQLSchema.convertToContentValues(size));
        assertEquals("Size", attributeName("a1"));

        size.setName("Pack");
        int updated = resolver.update(DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute("a1"),
                DescriptiveAttributeSQLSchema.convertToContentValues(size), null, null);
        assertEquals(1, updated);
        assertEquals("Pack", attributeName("a1"));
    }

    @Test
    public void bulkInsertsWriteEveryRowAndQueriesSelectByUpc() {
        ContentValues[] images = new ContentValues[3];
        for (int i = 0; i < images.length; i++) {
            images[i] = new ContentValues();
            images[i].put(ProductImageSQLSchema.COLUMN_UPC, i < 2 ? "0001" : "0002");
            images[i].put(ProductImageSQLSchema.COLUMN_IMAGE_RANK, i);
            images[i].put(ProductImageSQLSchema.COLUMN_IMAGE_URL, "http://images/" + i);
        }
        assertEquals(3, resolver.bulkInsert(ProductImageSQLSchema.buildUriForProductImage(), images));

        Uri byUpc = ProductImageSQLSchema.buildUriForProductImageByUpc().buildUpon()
                .appendQueryParameter(ProductImageSQLSchema.QUERY_PRODUCT_IMAGE_BY_UPC, "0001").build();
        try (Cursor cursor = resolver.query(byUpc, new String[]{ProductImageSQLSchema.COLUMN_IMAGE_URL},
                null, null, ProductImageSQLSchema.COLUMN_IMAGE_RANK)) {
            assertEquals(2, cursor.getCount());
        }
    }

    @Test
    public void aBatchThatFailsLeavesNoRowsAndUnknownPathsAreRefused() throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(ContentProviderOperation.newInsert(DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute())
                .withValues(DescriptiveAttributeSQLSchema.convertToContentValues(
                        new DescriptiveAttribute("a2", "Flavor", "Flavor", 1, new ArrayList<>()))).build());
        batch.add(ContentProviderOperation.newDelete(ApplicationContentProvider.buildUri("nothing")).build());
        try {
            resolver.applyBatch(ApplicationContentProvider.getAuthority(), batch);
            fail("an unknown path is refused");
        } catch (IllegalArgumentException expected) {
            // the batch is rolled back
        }
        try (Cursor cursor = resolver.query(DescriptiveAttributeSQLSchema.buildUriForDescriptiveAttribute(), null,
                DescriptiveAttributeSQLSchema.COLUMN_ID + " = ?", new String[]{"a2"}, null)) {
            assertFalse(cursor.moveToFirst());
        }
    }
}
