/*
 * Backs a RecyclerView that lists a customer's alternate ids between a header and a footer. Each
 * row can be edited or deleted, and the footer's save button is enabled only when every bound row
 * validates and at least one bound row differs from the ids stored through AlternateIdUtil.
 * Position 0 is the header, positions 1 to n show list indexes 0 to n-1, and position n+1 is the
 * footer. As rows bind, two maps keyed by list index record the holder and the validator for each
 * index, and the diff, validation and edited-list methods read the holders' current text. Add,
 * delete and save clicks go to the host interface.
 */
package com.taltelin.mobile.user.registration;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.AlternateIds;
import com.taltelin.mobile.user.service.request.AlternateIdUpdate;
import com.taltelin.mobile.user.service.request.AlternateIdUpdateInput;
import com.taltelin.mobile.user.util.AlternateIdUtil;
import com.taltelin.mobile.validation.AlternateIdValidator;
import com.taltelin.mobile.validation.ValidatorCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AlternateIDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ValidatorCallback {

    public final String LOG_TAG = AlternateIDAdapter.class.getSimpleName();

    /**
     * Its ordinals serve as the view type ints: HEADER 0, ROW 1, FOOTER 2; onCreateViewHolder and
     * getItemViewType both compare against them.
     */
    enum ViewType {
        HEADER,
        ROW,
        FOOTER
    }

    /**
     * Receives the clicks from the footer's add and save buttons and from each row's delete
     * button; the adapter never changes the list for these itself.
     */
    public interface LoyaltyCardAdapterHost {
        void addNewAltID();
        void confirmDeleteAltId(AlternateIds altId);
        void saveChanges();
    }

    /**
     * Backing list, held as passed in by the caller; row binds write each row's current text back
     * into it, and delete clicks read from it at adapter position minus one.
     */
    public List<AlternateIds> altIdList;

    /**
     * Adapter position of the header row.
     */
    final int HEADER = 0;
    /**
     * Adapter position of the footer, set only in the constructor from the list size at that
     * moment: 3 ids give 4, and an empty or null list gives 1.
     */
    public int FOOTER;

    /**
     * Validator for each list index that has been bound to a row; created only when the list was
     * non-empty at construction, otherwise left null.
     */
    public Map<Integer, AlternateIdValidator> mapOfValidators;
    /**
     * Row holder currently showing each list index, created under the same condition as the
     * validator map; a key appears only once that row has been bound.
     */
    public Map<Integer, ViewHolderItem> mapOfItems;
    private Context context;
    private LoyaltyCardAdapterHost host;
    private TaltelinContext taltelinContext;
    private SaveButtonEnablerHost saveButtonHost;


    public AlternateIDAdapter(TaltelinContext taltelinContext, Context c, LoyaltyCardAdapterHost host, List<AlternateIds> listOfAltIds) {
        this.context = c;
        this.taltelinContext = taltelinContext;
        this.host = host;
        this.altIdList = listOfAltIds;

        if (altIdList != null && !altIdList.isEmpty()){
            FOOTER = altIdList.size() + 1;
            mapOfValidators = new ArrayMap<>(altIdList.size());
            mapOfItems = new ArrayMap<>(altIdList.size());
        } else {
            FOOTER = 1;
        }
    }

    @Override
    public void validateAllFields() {
        if(saveButtonHost != null) {
            boolean areValidAltIdFields = alternateIdsValid();
            boolean isValid = areValidAltIdFields && validateInitialData();

            if (isValid) {
                saveButtonHost.enableSaveButton();
            } else {
                saveButtonHost.disableSaveButton();
            }
        }
    }

    /**
     * True when no bound validator reports invalid; indexes never bound have no validator and
     * count as valid, and a null map counts as all valid.
     */
    boolean alternateIdsValid() {
        if(mapOfValidators == null) {
            return true;
        } else {
            for (int i = 0; i < altIdList.size(); i++) {
                if(mapOfValidators.containsKey(i) && !mapOfValidators.get(i).isValid()){
                    return false;
                }
            }
            return true;
        }
    }

    private boolean validateInitialData() {
        return verifyAltIdChange();
    }

    /**
     * Compares each bound row's trimmed text with the stored id at the index kept in that row's
     * EditText tag, returning true at the first difference and false if none differ; with no
     * stored list it returns true. Example: stored ids A and B with row 2 showing C gives true,
     * while rows showing " A" and "B" give false after trimming.
     */
    public boolean verifyAltIdChange() {
        List<AlternateIds> originalAltIdList = AlternateIdUtil.getAlternateIds(taltelinContext);
        if (originalAltIdList == null) {
            return true;
        }

        for (int i = 0; i < originalAltIdList.size(); i++) {
            if (mapOfItems.containsKey(i)) {
                ViewHolderItem holder = mapOfItems.get(i);
                // The tag, set during binding, is the list index the row shows, and it selects
                // which stored id to compare against.
                int altIdListIndex = (Integer) holder.altIdEditText.getTag();
                String enteredAltId = holder.altIdEditText.getText().toString().trim();
                String originalAltId = originalAltIdList.get(altIdListIndex).getAlternateId();
                if (!enteredAltId.equals(originalAltId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks a bound row invalid when any update result with status FAILURE carries a new id equal
     * to the row's trimmed text; one matching failure is enough for a row, and rows matching no
     * failure keep their current state.
     */
    public void notifyUpdateAltIDFailure(List<AlternateIdUpdate> networkUpdateAltID) {
        for (int i = 0; i < altIdList.size(); i++) {
            if (mapOfValidators.containsKey(i)) {
                AlternateIdValidator validator = mapOfValidators.get(i);
                for (AlternateIdUpdate altIdWithError : networkUpdateAltID) {
                    if (altIdWithError.status.equals("FAILURE") && altIdWithError.newAlternateId.equals(validator.editText.getText().toString().trim())) {
                        validator.setValid(false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Implemented by ViewHolderFooter, so validation can toggle the save button without the
     * adapter holding the button itself.
     */
    interface SaveButtonEnablerHost {
        void enableSaveButton();
        void disableSaveButton();
    }

    /**
     * Builds a list the same length as altIdList: bound rows contribute a new AlternateIds made
     * from their trimmed text, unbound indexes keep the existing list entry. Returns an empty list
     * while no row has been bound.
     */
    public List<AlternateIds> getEditedAlternateId() {
        if (mapOfItems == null || mapOfItems.size() == 0) {
            return Collections.emptyList();
        }
        List<AlternateIds> edittedAltId = new ArrayList<>();

        for (int i = 0; i < altIdList.size(); i++) {
            if(mapOfItems.containsKey(i)){
                ViewHolderItem viewHolder = mapOfItems.get(i);
                edittedAltId.add(new AlternateIds(viewHolder.altIdEditText.getText().toString().trim()));
            } else {
                edittedAltId.add(altIdList.get(i));
            }
        }

        // Reached with zero entries only when altIdList is empty.
        if (edittedAltId.size() == 0) {
            return Collections.emptyList();
        }
        return edittedAltId;
    }

    /**
     * Returns one old-to-new pair for each bound row whose trimmed text differs from the stored id
     * at its tag index. Only stored indexes are scanned, so rows beyond the stored count add
     * nothing. Example: stored A and B with rows showing A and D gives the single pair (B, D).
     */
    public List<AlternateIdUpdateInput> getUpdatedAlternateId() {

        if (mapOfItems == null || mapOfItems.size() == 0) {
            return Collections.emptyList();
        }

        // Reloaded on every call and compared with the rows' text rather than with altIdList,
        // which row binds overwrite.
        List<AlternateIds> origObjs = AlternateIdUtil.getAlternateIds(taltelinContext);
        int origSize = origObjs == null ? 0 : origObjs.size();
        List<AlternateIdUpdateInput> updatedAltId = new ArrayList<>();

        if (origObjs == null || origObjs.isEmpty()) {
            return Collections.emptyList();
        }

        for (int i = 0; i < origSize; i++) {
            if(mapOfItems.containsKey(i)){
                ViewHolderItem holder = mapOfItems.get(i);
                int altIdListIndex = (Integer) holder.altIdEditText.getTag();
                if (!origObjs.get(altIdListIndex).getAlternateId().equals(holder.altIdEditText.getText().toString().trim())) {
                    updatedAltId.add(new AlternateIdUpdateInput(origObjs.get(altIdListIndex).getAlternateId(), holder.altIdEditText.getText().toString().trim()));
                }
            }
        }

        if (updatedAltId.size() == 0) {
            return Collections.emptyList();
        }
        return updatedAltId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType arrives here as an ordinal returned by getItemViewType.
        if (viewType == ViewType.HEADER.ordinal()) {
            View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.alt_id_header, parent, false);
            return new ViewHolderHeader(content);
        } else if (viewType == ViewType.FOOTER.ordinal()) {
            View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.alt_id_footer, parent, false);
            TextView addAltIDInstruction  = (TextView) content.findViewById(R.id.add_alt_id_text);
            addAltIDInstruction.setText(BannerizeHelper.bannerize(content.getContext(), R.string.alt_id_add_instruction, taltelinContext));
            ViewHolderFooter viewHolderFooter = new ViewHolderFooter(content);
            // Registering the footer as save host is what lets validateAllFields act; before this
            // the save button state is never touched.
            saveButtonHost = viewHolderFooter;
            return viewHolderFooter;
        } else {
            View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.alt_id_row, parent, false);
            return new ViewHolderItem(content);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Example with two ids: FOOTER is 3, so positions 1 and 2 are rows and 3 is the footer.
        if (position == HEADER) {
            return ViewType.HEADER.ordinal();
        } else if (position == FOOTER) {
            return ViewType.FOOTER.ordinal();
        } else {
            return ViewType.ROW.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int viewPosition) {

        if (viewHolder instanceof ViewHolderHeader) {
            ViewHolderHeader holder = (ViewHolderHeader) viewHolder;
            holder.altIdHeader.setVisibility(View.VISIBLE);
            // The empty-data message is only made visible here, for a list that is null or empty,
            // and is never hidden again.
            if(altIdList == null || altIdList.size() == 0){
                String banneredString = BannerizeHelper.bannerize(context, R.string.no_alt_id_data, taltelinContext);
                holder.noAltIdText.setText(banneredString);
                holder.noAltIdText.setVisibility(View.VISIBLE);
            }
         } else if (viewHolder instanceof ViewHolderFooter) {
            ViewHolderFooter holder = (ViewHolderFooter) viewHolder;
            // With no ids only the add button shows and save is removed; otherwise the instruction
            // text shows, with phone numbers in it turned into links.
            if (altIdList == null || altIdList.size() == 0) {
                holder.addAltIDButton.setVisibility(View.VISIBLE);
                holder.saveButton.setVisibility(View.GONE);
            } else {
                holder.addAltIdInstructionTextview.setVisibility(View.VISIBLE);
                Linkify.addLinks(holder.addAltIdInstructionTextview, Linkify.PHONE_NUMBERS);
            }

            holder.addAltIDButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.addNewAltID();
                }
            });
            // Disabled on every bind; the validateAllFields call at the end of this branch then
            // enables it if the rows are valid and changed.
            holder.saveButton.setEnabled(false);
            holder.saveButton.setText(R.string.shopping_list_save_changes);
            holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.saveChanges();
                }
            });
            holder.legalNotesTextView.setVisibility(View.VISIBLE);
            String legalNotesString = BannerizeHelper.bannerize(holder.legalNotesTextView.getContext(), R.string.registration_shopper_card_legal_notes_text, taltelinContext);
            // The legal text is HTML, and LinkMovementMethod makes its links tappable.
            holder.legalNotesTextView.setText(Html.fromHtml(legalNotesString));
            holder.legalNotesTextView.setMovementMethod(new LinkMovementMethod());
            validateAllFields();
        } else if ( viewHolder instanceof ViewHolderItem) {
            ViewHolderItem holder = (ViewHolderItem) viewHolder;
            // The label number is the adapter position, so list index 0 reads as 1.
            holder.altIdLabel.setText(String.format(context.getString(R.string.registration_alt_id_label), viewPosition));
            holder.altIdLabel.setContentDescription(String.format(context.getString(R.string.registration_alt_id_label), viewPosition));
            // The text typed in a row whose holder is rebound, or that another holder still
            // shows, is kept in the list first, so a row scrolled off and back keeps its edit.
            for (Map.Entry<Integer, ViewHolderItem> bound : mapOfItems.entrySet()) {
                if (bound.getValue() == holder || bound.getKey() == viewPosition - 1) {
                    altIdList.set(bound.getKey(), new AlternateIds(bound.getValue().altIdEditText.getText().toString()));
                }
            }
            // Shows the list entry for this position, which the loop above has just refreshed from
            // any holder that still showed it.
            holder.altIdEditText.setText(altIdList.get(viewPosition - 1).getAlternateId());
            holder.altIdDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position at click time rather than the bind-time viewPosition, so
                    // the right id is chosen after rows shift.
                    AlternateIds altIdToDelete = altIdList.get(viewHolder.getAdapterPosition() - 1);
                    host.confirmDeleteAltId(altIdToDelete);
                }
            });
            // If this holder last showed a different index and is still recorded there, both map
            // entries for that index are dropped so the index is not tied to a holder now showing
            // another row; the identity check keeps an entry that another holder has since taken
            // over.
            Object previousIndex = holder.altIdEditText.getTag();
            if (previousIndex instanceof Integer && mapOfItems.get(previousIndex) == holder) {
                mapOfItems.remove(previousIndex);
                mapOfValidators.remove(previousIndex);
            }
            // This index is what verifyAltIdChange and getUpdatedAlternateId read back to find the
            // stored id for the row.
            holder.altIdEditText.setTag(viewPosition - 1);

            // A new validator is made on every bind and replaces the earlier one for the same
            // index. Rebinding a recycled holder drops its previous index from both maps and
            // overwrites the new index's entries.
            AlternateIdValidator validator = new AlternateIdValidator(holder.altIdEditText, holder.altIdErrorTextView, this);
            if(!validator.isValid()){
                validator.setValid(false);
            }
            mapOfValidators.put(viewPosition - 1, validator);
            mapOfItems.put(viewPosition - 1, holder);

            // With one id or none the delete button is hidden and its content description cleared,
            // so the last remaining id cannot be deleted from its row.
            if(altIdList.size() <= 1) {
                holder.altIdDeleteButton.setVisibility(View.GONE);
                holder.altIdDeleteButton.setContentDescription("");
            } else {
                holder.altIdDeleteButton.setVisibility(View.VISIBLE);
                holder.altIdDeleteButton.setContentDescription(context.getString(R.string.ada_altId_delete_text));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer are always shown, so with no alternate ids the count is 2
        // and n alternate ids add n rows, so n+2
        if(altIdList != null) {
            return altIdList.size() + 2;
        } else {
            return 2;
        }
    }

    /**
     * One editable row; its views are looked up once here and read by the adapter's diff and
     * validation methods.
     */
    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        public final TextView altIdLabel;
        public final EditText altIdEditText;
        public final TextView altIdErrorTextView;
        public final ImageView altIdDeleteButton;

        public ViewHolderItem(View view) {
            super(view);
            altIdLabel = (TextView) view.findViewById(R.id.loyalty_alt_id_entry_label);
            altIdEditText = (EditText) view.findViewById(R.id.loyalty_alt_id_entry);
            altIdErrorTextView = (TextView) view.findViewById(R.id.loyalty_alt_id_error);
            altIdDeleteButton = (ImageView) view.findViewById(R.id.loyalty_alt_id_delete);
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        public final TextView altIdHeader;
        public final TextView noAltIdText;

        public ViewHolderHeader(View view) {
            super(view);
            altIdHeader = (TextView) view.findViewById(R.id.registration_loyalty_alt_id_header);
            noAltIdText = (TextView) view.findViewById(R.id.loyalty_no_alt_id_data);
        }
    }

    /**
     * Footer row whose save button is driven through SaveButtonEnablerHost; the button carries a
     * content description only while enabled.
     */
    public static class ViewHolderFooter extends RecyclerView.ViewHolder implements SaveButtonEnablerHost {
        public final Button addAltIDButton;
        public final Button saveButton;
        public final TextView legalNotesTextView;
        public final TextView addAltIdInstructionTextview;

        public ViewHolderFooter(View view) {
            super(view);
            addAltIDButton = (Button)view.findViewById(R.id.loyalty_add_alt_id_button);
            saveButton = (Button) view.findViewById(R.id.registration_loyalty_next_button);
            legalNotesTextView = (TextView) view.findViewById(R.id.legal_notes);
            addAltIdInstructionTextview = (TextView)view.findViewById(R.id.add_alt_id_text);
        }

        @Override
        public void enableSaveButton() {
            saveButton.setEnabled(true);
            saveButton.setContentDescription(saveButton.getContext().getString(R.string.common_save));
        }

        @Override
        public void disableSaveButton() {
            saveButton.setEnabled(false);
            saveButton.setContentDescription("");
        }
    }

}
