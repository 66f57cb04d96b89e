/*
 * Edits a folder definition's title and shows a label for its read access, then hands the
 * definition back to the folder list screen. onUpdate takes a CardSetFolderDefinition, or null to
 * refresh the kept one, and fills the title field, access label and an optional note; onResume
 * calls onUpdate(null) so the form refreshes from the kept definition. The visibility row writes
 * the typed title into the definition and opens ContainerVisibility with it. Both the header tap
 * and back press store the title, falling back to the new-folder string when empty, pass the
 * definition to the torvavoContainer screen's setList and switch to that screen.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.ReadAccess;
import com.torvavo.flashcards.gui.Screen;

public class ContainerEditorMain extends Screen {

    private TextView visibilityText;

    private TextView editorNote;
    
    private EditText title;

    private Switch isClass;

    /**
     * Kept across updates; null until a definition arrives.
     */
    private CardSetFolderDefinition def;

    /**
     * Note shown for non-class folders; set from outside and applied on the next onUpdate.
     */
    private String containerEditNote;

    /**
     * Note shown instead when the folder's type is CLASS.
     */
    private String classAvailabilityNote;

    private View visibility;
    
    public ContainerEditorMain(Context context) {
        super(context, R.layout.screen_container_editor_main);
    }

    @Override
    public void onInitScreen() {
        title = (EditText)view.findViewById(R.id.et_container_title);
        visibility = view.findViewById(R.id.visible_button);
        visibility.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title typed so far is copied in first, so ContainerVisibility receives it.
				def.setTitle(title.getText().toString());
				parent.setScreen("ContainerVisibility", def);
			}
		});
        visibilityText = (TextView)view.findViewById(R.id.visible_text);
        isClass = (Switch)view.findViewById(R.id.sw_is_class);
        isClass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (def == null) {
                    return;
                }
                // Toggling keeps link versus public and only adds or drops the class form: LINK
                // checked becomes CLASS_LINK, CLASS_PUBLIC unchecked becomes PUBLIC; any other
                // access is left unchanged.
                switch (def.getReadAccess()) {
                    case LINK:
                    case CLASS_LINK:
                        def.setReadAccess(isChecked ? ReadAccess.CLASS_LINK : ReadAccess.LINK);
                        break;
                    case PUBLIC:
                    case CLASS_PUBLIC:
                        def.setReadAccess(isChecked ? ReadAccess.CLASS_PUBLIC : ReadAccess.PUBLIC);
                        break;
                }
            }
        });

        // The class row and its description are hidden, so the switch changes only through
        // setChecked in onUpdate.
        view.findViewById(R.id.ll_is_class).setVisibility(View.GONE);
        view.findViewById(R.id.tv_class_description).setVisibility(View.GONE);
        editorNote = (TextView)view.findViewById(R.id.tv_editor_note);
        // INVISIBLE rather than GONE keeps the note's space in the layout.
        editorNote.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUpdate(Object data) {
        if (data != null && data instanceof CardSetFolderDefinition) {
            def = (CardSetFolderDefinition) data;
        }
        if (def != null) {
            Log.d("EDITOR", def.getTitle());
            // The field is cleared and hinted first; a title equal to the default new-folder
            // string is not written back, so new folders show only the hint.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    title.setText("");
                    title.setHint(R.string.newFolder);
                    if(!context.getString(R.string.newFolder).equals(def.getTitle()))
                        title.setText(def.getTitle());
                }
            });
            // Class and non-class forms share a label; AUTHOR and any other value read as just me.
            switch(def.getReadAccess()) {
                case AUTHOR:
                    visibilityText.setText(R.string.access_just_me);
                    break;
                case PUBLIC:
                case CLASS_PUBLIC:
                    visibilityText.setText(R.string.access_public);
                    break;
                case LINK:
                case CLASS_LINK:
                    visibilityText.setText(R.string.access_link);
                    break;
                default:
                    visibilityText.setText(R.string.access_just_me);
                    break;
            }
            // setChecked fires the listener when the state changes, so a CLASS folder with PUBLIC
            // access becomes CLASS_PUBLIC here.
            isClass.setChecked(def.getType() == CardSetDefinition.SetType.CLASS);
            navigationBar.getDefaultButton().setText(R.string.tab_sets);
            // The note is picked by type, CLASS taking classAvailabilityNote and others
            // containerEditNote, and shown only when the picked note is non-empty.
            if((def.getType() == CardSetDefinition.SetType.CLASS &&
                    classAvailabilityNote != null && !"".equals(classAvailabilityNote)) ||
                    (def.getType() != CardSetDefinition.SetType.CLASS &&
                            containerEditNote != null && !"".equals(containerEditNote))) {
                editorNote.setText(def.getType() == CardSetDefinition.SetType.CLASS ? classAvailabilityNote : containerEditNote);
                setEditorNoteVisible(true);
            } else {
                setEditorNoteVisible(false);
            }
        } else {
            // With no definition the form is reset to an empty, just-me, non-class state.
            title.setText("");
            visibilityText.setText(R.string.access_just_me);
            setEditorNoteVisible(false);
            isClass.setChecked(false);
            navigationBar.getDefaultButton().setText(R.string.editor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onUpdate(null);
    }

    @Override
    public void onInitNavigationBar() {
        navigationBar.setHeader(context.getString(R.string.properties));
        navigationBar.getBackIcon().setVisibility(View.VISIBLE);
        navigationBar.getDefaultButton().setText(R.string.container_editor_sets);
        // The button and icon do not take taps themselves, so taps reach the default view's
        // listener below.
        navigationBar.getDefaultButton().setClickable(false);
        navigationBar.getBackIcon().setClickable(false);
        navigationBar.getDefaultView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (def != null) {
                    if ("".equals(title.getText().toString()))
                        def.setTitle(context.getString(R.string.newFolder));
                    else
                        def.setTitle(title.getText().toString());
                    ((TorvavoContainerList) parent.getScreen("torvavoContainer")).setList(def);
                }
                parent.setScreen("torvavoContainer");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same steps as the header tap; the kept definition is not cleared.
        if (def != null) {
            if ("".equals(title.getText().toString()))
                def.setTitle(context.getString(R.string.newFolder));
            else
                def.setTitle(title.getText().toString());
            ((TorvavoContainerList) parent.getScreen("torvavoContainer")).setList(def);
        }
        parent.setScreen("torvavoContainer");
    }

    public void setEditorNoteVisible(boolean visible){
        editorNote.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setEditorNoteText(String note){
        // Stores the note for non-class folders.
        containerEditNote = note;
    }

    public void setClassAvailabilityNote(String note) {
        classAvailabilityNote = note;
    }
}
