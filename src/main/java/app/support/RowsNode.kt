package app.support

/** A top-level screen node that shows a list of rows. */
class RowsNode(params: ScopeParams, state: NodeState) : ScopeNode(params, state, intArrayOf(), 0)
