/**
 * A* search over a grid of mapWidth by mapHeight cells, each addressed by index y*width+x. init
 * must run before findPath. findPath expands nodes from a doubly linked open list kept sorted by
 * total cost in openPrev/openNext, and adds a penalty whenever the move direction changes. It then
 * walks parent links back from the goal into pathCells, which the getters read goal first.
 */
final class PathFinder {

	/**
	 * Cell each node was reached from; -1 marks the start node and cells not reached.
	 */
	private short[] parent;
	/**
	 * Open list links; a node with both links -1 is off the list unless it is openHead.
	 */
	private short[] openPrev;
	private short[] openNext;

	/**
	 * Cost from the start including turn penalties; set to -1 once a node is closed so that
	 * neighbour checks skip it.
	 */
	private short[] gCost;
	private short[] hCost;

	private int straightCost;
	private int diagonalCost;

	private int turnPenalty;
	private int neighborCount;

	private int mapWidth;
	private int mapHeight;

	private byte[] blockedMap;
	
	private int blockMask;

	private short[] pathCells;
	private int pathLength;

	private int openHead;
	
	/**
	 * Pairs of (dx, dy) indexed by neighbour number: 0 to 3 move along one axis, 4 to 7
	 * diagonally; orientDir and lastDir use the same numbering.
	 */
	static int[] dir = {0, -1, 0, 1, -1, 0, 1, 0, -1, -1, 1, -1, -1, 1, 1, 1}; // 寻路方向

	private boolean initialized = false;

	public PathFinder() {
	}
	
	// 代价和邻居数量是固定的，后四个参数不使用
	public final void init(int iWorldWidth, int iWorldHeight,	byte[] blockMap,
							int nodeLimit, int pathLimit,
							int stepLimit, int options)
	{
		mapWidth 		= iWorldWidth;
		mapHeight 		= iWorldHeight;

		blockedMap 		= blockMap;
		// All bits set, so any nonzero blockedMap byte blocks a cell.
		blockMask		= 0xffffffff;
		
		straightCost	= 10;
		diagonalCost	= 14;
		
		turnPenalty 	= 10;
		neighborCount 	= 8;

		// Fixed capacity of 8080 cells, so width times height must not exceed it.
		parent 			= new short[8080];
		openPrev 		= new short[8080];
		openNext 		= new short[8080];

		gCost 			= new short[8080];
		hCost 			= new short[8080];

		openHead = -1;

		pathCells 		= new short[8080];
		pathLength 		= -1;
		
		initialized=true;
	}

	public final void findPath(int startX, int startY, int orientDir, int endX, int endY)
	{
		
		int width = mapWidth;
		int height = mapHeight;
		int lastDir = orientDir; // 旧方向
		int posX = 0, posY = 0;

		int offsetIndex, dx, dy;
		int newX, newY;
		int nodeIndex, newNodeIndex;
		int cost, newCost;
		int heur, newTurn;

		int x, y;
		
		// 重置寻路数据
		for(int i =0; i < 8080; i++) {
			parent[i] = -1;
			openPrev[i] = -1;
			openNext[i] = -1;
			gCost[i] =0;
			hCost[i] =0;
			
			pathCells[i] =0;
		}

		openHead = -1;
		nodeIndex = (startY * width + startX);
		while(nodeIndex != -1) //as long as there are nodes to be checked
		{	
			// remove the node from the open list and close it
			removeOpen(nodeIndex);
			// Marks the node as taken from the list; its gCost stays valid until its neighbours
			// have been costed.
			hCost[nodeIndex] = -1;

			posX =nodeIndex % width;
			posY =nodeIndex / width;
			
			if(posX == endX && posY == endY)//if this is the target node
				break; // end the loop

			// for each neighbor node
			for(offsetIndex = 0; offsetIndex < neighborCount; offsetIndex++) {
			
				dx = dir[offsetIndex << 1];
				dy = dir[(offsetIndex << 1) + 1];
				
				if(dx != 0 && dy != 0) // 斜对角线
					cost = diagonalCost;
				else // 平移
					cost = straightCost;

				newX = posX + dx;
				newY = posY + dy;

				// 跳过不在地图内的格子
				if(newX < 0 ||newX >= width ||newY < 0 ||newY >= height) {
					continue;
				}
				// 斜向移动时，两侧相邻的格子都不能被阻挡
				if(offsetIndex >= 4) {
					if(offsetIndex == 4) // 斜对角线西北
					{
						// The side cells lie inside the map because the diagonal target already
						// passed the bounds check.
						if((blockedMap[posY * mapWidth + (posX - 1)] & blockMask)!=0 || (blockedMap[(posY - 1) * mapWidth + posX] & blockMask)!=0)
							continue;
					} else if(offsetIndex == 5) // 斜对角线东北
					{
						if((blockedMap[posY * mapWidth + (posX + 1)] & blockMask)!=0 || (blockedMap[(posY - 1) * mapWidth + posX] & blockMask)!=0)
							continue;
					} else if(offsetIndex == 6) // 斜对角线西南
					{
						if((blockedMap[posY * mapWidth + (posX - 1)] & blockMask)!=0 || (blockedMap[(posY + 1) * mapWidth + posX] & blockMask)!=0)
							continue;
					} else if(offsetIndex == 7) // 斜对角线东南
					{
						if((blockedMap[posY * mapWidth + (posX + 1)] & blockMask)!=0 || (blockedMap[(posY + 1) * mapWidth + posX] & blockMask)!=0)
							continue;
					}
				}

				newNodeIndex = (newY * width + newX);
				if((blockedMap[newY * mapWidth + newX] & blockMask)!=0 || gCost[newNodeIndex] == -1) {
					continue;
				}
				// 和之前的方向一致时
				if(lastDir == offsetIndex) {
					newTurn = 0;
				} else {
					// Keeping the previous direction costs 10 per straight step; a change costs 20
					// straight or 24 diagonal.
					newTurn = turnPenalty;
				}

				// calculate the cost form the start
				newCost = gCost[nodeIndex] + cost + newTurn;
				// calculate h
				x = Math.abs(newX - endX); //x distance
				y = Math.abs(newY - endY); //y distance

				// Octile distance that ignores turns: for x 5 and y 2 this gives 14*2 + 10*3 = 58.
				if(x > y)
					heur = diagonalCost * y + straightCost * (x - y);
				else
					heur = diagonalCost * x + straightCost * (y - x);

				// Node not seen before; closed nodes were already skipped by the gCost check
				// above.
				if(openPrev[newNodeIndex] == -1 && openNext[newNodeIndex] == -1 && openHead != newNodeIndex)
				{ //This node has not yet been checked. This means it can not yet be on the openlist
					parent[newNodeIndex] = (short)nodeIndex;
					gCost[newNodeIndex] = (short)newCost;
					hCost[newNodeIndex] = (short)heur;
					
					insertOpen(newNodeIndex);
				}// if open and new cost is smaller
				else if(gCost[newNodeIndex] > newCost) {
					parent[newNodeIndex] = (short)nodeIndex;
					gCost[newNodeIndex] = (short)newCost;

					removeOpen(newNodeIndex);
					insertOpen(newNodeIndex);
				}
			}
			// closed once its neighbours are costed from it
			gCost[nodeIndex] = -1;
			nodeIndex = openHead; // 下一个开放元素

			// 根据与父节点的相对位置记录移动方向
			if(nodeIndex != -1) {
				// lastDir becomes the direction from the next node's parent to that node, and a
				// diagonal step counts as its horizontal part. After the start node only 0 to 3
				// occur, so diagonal moves always pay turnPenalty.
				if(nodeIndex % width != parent[nodeIndex] % width) {
					if(nodeIndex % width > parent[nodeIndex] % width) {
						lastDir = 3;
					} else {
						lastDir = 2;
					}
				} else if(nodeIndex / width > parent[nodeIndex] / width) {
					lastDir = 1;
				} else {
					lastDir = 0;
				}
			}
		}

		// 查找结果
		if(nodeIndex != -1) {
			// Follows parents from goal to start; pathLength ends as the last index, so a goal
			// equal to the start gives 0.
			pathLength = 0;

			while(nodeIndex != -1) {
				pathCells[pathLength++] = (short)nodeIndex;
				
				nodeIndex = parent[nodeIndex];
			}
			pathLength--;
		}// 非结果
		else
			pathLength = -1;
	
	}

	/**
	 * Number of cells on the path including start and goal, or 0 when no path was found.
	 */
	public final int getPathLength() { return pathLength+1; }

	/**
	 * node runs from 0, the goal, to getPathLength()-1, the start.
	 */
	public final int getPathX(int node) { return pathCells[node] % mapWidth; }

	public final int getPathY(int node) { return pathCells[node] / mapWidth; }

	private void insertOpen(int index)
	{
		if(openHead == -1)
		{
			openHead = index;
			return;
		}
		int cost = gCost[index] + hCost[index];
		short currentNode;
		for(currentNode = (short)openHead; currentNode != -1; currentNode = openNext[currentNode])
		{
			// The strict comparison places a new node after existing nodes of equal total cost.
			if(cost < gCost[currentNode] + hCost[currentNode])
			{
				if(openPrev[currentNode] == -1)
					openHead = index;
				else
					openNext[openPrev[currentNode]] = (short)index;

				openPrev[index] = openPrev[currentNode];
				openNext[index] = currentNode;
				openPrev[currentNode] = (short)index;
				return;
			}
			else if(openNext[currentNode] == -1)
			{
				openNext[currentNode] = (short)index;
				openPrev[index] = currentNode;
				return;
			}
		}
	}

	private void removeOpen(int index)
	{
		if(openNext[index] != -1)
			openPrev[openNext[index]] = openPrev[index];
		// Removing the head moves openHead to the next node, or to -1 when the list becomes empty.
		if(openHead == index)
			openHead = openNext[index];
		else if(openPrev[index] != -1)
			openNext[openPrev[index]] = openNext[index];
		openPrev[index] = -1;
		openNext[index] = -1;
	}
}
