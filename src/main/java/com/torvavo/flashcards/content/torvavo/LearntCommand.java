/*
 * Marks or unmarks one set as learnt on "/learnt", sending POST when isLearnt and DELETE
 * otherwise, with a body such as {"set":{"id":42}}.
 */
package com.torvavo.flashcards.content.torvavo;

public class LearntCommand extends ListCommand {

	protected long setId; 
	protected boolean isLearnt;
	
	public LearntCommand(TorvavoApi api, long setId, boolean isLearnt) {
		super("/learnt", api);
		this.setId = setId;
		this.isLearnt = isLearnt;
	}
	
	@Override
	protected String getMethod() {
		return isLearnt?"POST" : "DELETE";
	}
	
	@Override
	protected String createBody() {
		return "{\"set\":{\"id\":" + this.setId + "}}";
	}
	
}
