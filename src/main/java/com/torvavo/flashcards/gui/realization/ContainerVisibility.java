/*
 * Lets the user choose who may read a card-set folder: everyone, anyone with a link, or only the
 * author. Each row's click handler writes a ReadAccess value into the held folder and leaves only
 * that row's check picture visible. onUpdate stores the folder and replays a click on the row that
 * matches its current access. Both the navigation bar and the back key then pass the same folder
 * object to the ContainerEditorMain screen.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.view.View;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.ReadAccess;
import com.torvavo.flashcards.gui.Screen;

public class ContainerVisibility extends Screen {

    private View everyone;
    private View everyonePic;
    private View accessLink;
    private View accessLinkPic;
    private View justMe;
    private View justMePic;
    /**
     * Folder being edited. It stays null until onUpdate receives a CardSetFolderDefinition, and
     * until then the click handlers only change the pictures.
     */
    private CardSetFolderDefinition set;

    public ContainerVisibility(Context context) {
        super(context, R.layout.screen_container_editor_visible);
    }

    @Override
    public void onInitScreen() {
        everyone = view.findViewById(R.id.visible_everyone);
        everyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CLASS set gets the CLASS_ variant of the chosen level, so this row stores
                // CLASS_PUBLIC for it and PUBLIC for any other type.
                if (set != null)
                    set.setReadAccess((set.getType() == CardSetDefinition.SetType.CLASS)
                            ? ReadAccess.CLASS_PUBLIC
                            : ReadAccess.PUBLIC);
                // The Pic fields are looked up after this listener is attached. That works because
                // a click can only arrive once onInitScreen has finished.
                everyonePic.setVisibility(View.VISIBLE);
                accessLinkPic.setVisibility(View.INVISIBLE);
                justMePic.setVisibility(View.INVISIBLE);
            }
        });
        everyonePic = view.findViewById(R.id.iv_everyone);
        accessLink = view.findViewById(R.id.visible_link);
        accessLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (set != null)
                    set.setReadAccess((set.getType() == CardSetDefinition.SetType.CLASS)
                            ? ReadAccess.CLASS_LINK
                            : ReadAccess.LINK);
                    
                everyonePic.setVisibility(View.INVISIBLE);
                accessLinkPic.setVisibility(View.VISIBLE);
                justMePic.setVisibility(View.INVISIBLE);
            }
        });
        accessLinkPic = view.findViewById(R.id.iv_access_link);
        justMe = view.findViewById(R.id.visible_me);
        justMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (set != null)
                    set.setReadAccess(ReadAccess.AUTHOR);
                    
                everyonePic.setVisibility(View.INVISIBLE);
                accessLinkPic.setVisibility(View.INVISIBLE);
                justMePic.setVisibility(View.VISIBLE);
            }
        });
        justMePic = view.findViewById(R.id.iv_just_me);
    }
    
    @Override
    public void onUpdate(Object data) {
        // Null or non-folder data returns early, so the previously held folder and the pictures
        // stay as they were.
        if (data == null)
            return;
        
        if (data instanceof CardSetFolderDefinition) {
            set = (CardSetFolderDefinition)data;
        }
        else
            return;
        
        // performClick runs the row's own handler, which both shows the picture and writes the
        // access back. Because the value is derived again from the set's type, a non-CLASS set
        // holding CLASS_LINK comes out as LINK. AUTHOR and any unlisted value map to the
        // author-only row.
        switch (set.getReadAccess()) {
            case CLASS_PUBLIC:
            case PUBLIC:
                everyone.performClick();
                break;
            case CLASS_LINK:
            case LINK:
                accessLink.performClick();
                break;
            case AUTHOR:
            default:
                justMe.performClick();
                break;
        }
        
    }
    
    @Override
    public void onInitNavigationBar() {
        navigationBar.setHeader(context.getString(R.string.visible_to));

        // Back
        navigationBar.getBackIcon().setVisibility(View.VISIBLE);
        
        // Properties
        navigationBar.getDefaultButton().setText(R.string.properties);
        
        // Click handling is switched off on the button and the back icon, and the return action is
        // attached to the default view below.
        navigationBar.getDefaultButton().setClickable(false);
        navigationBar.getBackIcon().setClickable(false);
        
        navigationBar.getDefaultView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the same folder hands the access already written by the row clicks back
                // to the main editor screen.
                parent.setScreen("ContainerEditorMain", set);
            }
            
        });
    }
    
    @Override
    public void onBackPressed() {
        parent.setScreen("ContainerEditorMain", set);
    }
}
