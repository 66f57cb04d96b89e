/*
 * Adds or removes one set from the user's favorites on "/favorites", sending POST when isAdding
 * and DELETE otherwise, with a body such as {"set":{"id":42}}.
 */
package com.torvavo.flashcards.content.torvavo;

public class FavoritesCommand extends ListCommand {
	
	protected long setId; 
	protected boolean isAdding;

	public FavoritesCommand(TorvavoApi api, long setId, boolean isAdding) {
		super("/favorites", api);
		this.setId = setId;
		this.isAdding = isAdding;
	}
	
	@Override
	protected String createBody() {
		return "{\"set\":{\"id\":" + setId + "}}";
	}

	@Override
	protected String getMethod() {
		return isAdding?"POST" : "DELETE";
	}
	
}
